/*
 * Binds a series poster card, pushing a SeriesBean and a title string into a single poster view.
 * Setters record their bit in dirtyFlags (1 for series, 2 for title, 4 for a full refresh) and
 * request a rebind. executeBindings reads and clears the bits, then recomputes only what changed.
 * Series fields feed the poster image, title and tag, while the subtitle mixes the title with
 * episode counts, release time and score, so it is rebuilt when either variable changes.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cards.CardBinder;
import app.resids.FlagIds;

import com.drabevel.common.bean.ImagesList;
import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.ui.card.HXPosterView;

import java.util.List;

public class EpgViewSeriesPosterBinding extends SeriesCardBinding3 {
    /**
     * No extra id map is needed: the root and the poster view are both found through their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public EpgViewSeriesPosterBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root layout and 1 the poster view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    public EpgViewSeriesPosterBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (HXPosterView) objArr[1]);
        // -1 marks every bit dirty until invalidateAll sets only the full-refresh bit.
        this.dirtyFlags = -1;
        this.posterView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setSeries(SeriesBean seriesBean) {
        this.series = seriesBean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(FlagIds.series);
        super.requestRebind();
    }

    @Override // app.binding4.SeriesCardBinding3
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(FlagIds.title);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches all three masks in executeBindings (7, 5 and 4), so the first
            // pass runs every step, including the one-time visibility setup.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (FlagIds.series == i) {
            setSeries((SeriesBean) obj);
        } else if (FlagIds.title != i) {
            return false;
        } else {
            setTitle((String) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeriesBean seriesBean = this.series;
        String title = this.title;
        // Mask 7 means any change, and it gates reading the subtitle fields. Example: a lone
        // setTitle leaves j at 2, so j & 7 is set and the episode fields are re-read from the
        // current series. j & 5 is 0, though, so the poster, name and tag are left alone.
        long j2 = j & 7;
        String posterUrl = null;
        Integer episodeTotal;
        Long releasedAt;
        String name;
        String subName;
        Integer episodeCount;
        String latestEpisode;
        Double score;
        if (j2 != 0) {
            // A null series sets every field to null instead of skipping the bind, so the views
            // receive nulls.
            if (seriesBean != null) {
                episodeCount = seriesBean.getMEpisodeCount();
                episodeTotal = seriesBean.getMEpisodeTotal();
                latestEpisode = seriesBean.getMLatestEpisodeShortname();
                releasedAt = seriesBean.getMReleasedAt();
                score = seriesBean.getMScore();
            } else {
                episodeCount = null;
                episodeTotal = null;
                latestEpisode = null;
                releasedAt = null;
                score = null;
            }
            if ((j & 5) != 0) {
                ImagesList images;
                if (seriesBean != null) {
                    subName = seriesBean.getMSubName();
                    images = seriesBean.getMImages();
                    name = seriesBean.getMName();
                } else {
                    name = null;
                    subName = null;
                    images = null;
                }
                List<String> posters;
                // The poster URL is the first entry of the images object's poster list. A missing
                // images object or poster list leaves it null, and loadImage then receives null.
                if (images != null) {
                    posters = images.getMPoster();
                } else {
                    posters = null;
                }
                if (posters != null) {
                    posterUrl = ViewDataBinding.getFromList(posters, 0);
                }
            } else {
                name = null;
                subName = null;
            }
        } else {
            name = null;
            subName = null;
            episodeCount = null;
            latestEpisode = null;
            score = null;
            episodeTotal = null;
            releasedAt = null;
        }
        if ((j & 5) != 0) {
            this.posterView.loadImage(posterUrl);
            CardBinder.bindTitle(this.posterView, name);
            CardBinder.bindTag(this.posterView, subName);
        }
        // Only the full-refresh bit reaches this step, so visibility is set once after
        // construction or invalidateAll, not on each data change.
        if ((j & 4) != 0) {
            this.posterView.setContentVisible(true);
            this.posterView.setImageVisible(true);
            this.posterView.setTitleVisible(false);
        }
        // Runs for any bit, so a change to either the title or the series rebuilds the subtitle.
        if (j2 != 0) {
            CardBinder.bindSubtitle(this.posterView, title, episodeTotal, episodeCount, latestEpisode, releasedAt, score);
        }
    }
}
