/*
 * Fills a single landscape card view from a SeriesBean and a separate title string. Setting either
 * value flags its own bit and requests a rebind. executeBindings then reads only the fields that
 * the flagged bits need. The series alone drives the image, name and description, while the
 * subtitle combines the title with the series' episode counts, latest episode, release time and
 * score.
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
import com.drabevel.common.ui.card.HXLandView;

import java.util.List;

public class SeriesCardBinding2 extends SeriesCardBinding  {

    /**
     * A null map means every child is located by layout tag; the array of 2 holds the root and the
     * card.
     */
    public static final SparseIntArray viewIdMap = null;

    public final ConstraintLayout rootLayout;

    // 0x1: series, 0x2: title, 0x4: full rebind
    public long dirtyFlags = -1;

    public SeriesCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public SeriesCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HXLandView) bindings[1]
            );
        this.landView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // series and title are the only handled ids; any other id returns false.
        if (FlagIds.series == variableId) {
            setSeries((SeriesBean) variable);
        }
        else if (FlagIds.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeries(SeriesBean Series) {
        this.series = Series;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FlagIds.series);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(FlagIds.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeriesBean series = this.series;
        String title = this.title;
        Double seriesScore = null;
        String seriesLatestEpisodeShortname = null;
        String seriesName = null;
        ImagesList seriesImages = null;
        String seriesDesc = null;
        List<String> seriesImagesLandscape = null;
        String seriesImagesLandscapeJavaUtilListGet0 = null;
        Integer seriesEpisodeCount = null;
        Integer seriesEpisodeTotal = null;
        Long seriesReleasedAt = null;

        // Mask 0x7 fires for a series, title or full change, because the subtitle below also needs
        // these series fields when only the title changes.
        if ((dirtyFlags & 0x7L) != 0) {
                if (series != null) {
                    seriesEpisodeCount = series.getMEpisodeCount();
                    seriesEpisodeTotal = series.getMEpisodeTotal();
                    seriesLatestEpisodeShortname = series.getMLatestEpisodeShortname();
                    seriesReleasedAt = series.getMReleasedAt();
                    seriesScore = series.getMScore();
                }
        }
        // Mask 0x5 leaves out the title bit, so a title-only change does not reload the image.
        // Example: setTitle alone leaves the flags at 0x2; 0x2 & 0x5 is 0, so only the subtitle is
        // rebound.
        if ((dirtyFlags & 0x5L) != 0) {
                if (series != null) {
                    seriesDesc = series.getMDescription();
                    seriesImages = series.getMImages();
                    seriesName = series.getMName();
                }
                if (seriesImages != null) {
                    seriesImagesLandscape = seriesImages.getMLandscape();
                }
                if (seriesImagesLandscape != null) {
                    // getFromList returns null for an empty list, so a series without landscape
                    // images passes a null image to loadImage.
                    seriesImagesLandscapeJavaUtilListGet0 = ViewDataBinding.getFromList(seriesImagesLandscape, 0);
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null series, every value passed in this block is null.
            this.landView.loadImage(seriesImagesLandscapeJavaUtilListGet0);
            CardBinder.bindTitle(this.landView, seriesName);
            CardBinder.bindTag(this.landView, seriesDesc);
        }
        // The visibility switches are constant, so they run only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.landView.setRatingVisible(true);
            this.landView.setTitleVisible(true);
            this.landView.setContentVisible(true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any null piece, including one from a null series, is passed through to CardBinder as
            // null.
            CardBinder.bindSubtitle(this.landView, title, seriesEpisodeTotal, seriesEpisodeCount, seriesLatestEpisodeShortname, seriesReleasedAt, seriesScore);
        }
    }
}
