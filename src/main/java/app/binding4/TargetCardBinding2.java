/*
 * Fills a single landscape card view from a BaseTarget. The target supplies its name, description
 * and landscape image, and its inner target supplies the root id, episode counts, latest episode,
 * release time and score for the subtitle. setTarget flags bit 0x1 and requests a rebind.
 * executeBindings reads every field whenever the target bit or the full-rebind bit is pending, and
 * it turns title and content visibility on only during a full rebind.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.cards.CardBinder;
import app.resids.FlagIds;

import com.drabevel.common.bean.BaseTarget;
import com.drabevel.common.bean.Image;
import com.drabevel.common.bean.InnerTarget;
import com.drabevel.common.ui.card.HXLandView;

public class TargetCardBinding2 extends TargetCardBinding  {

    /**
     * A null map means both children are located by layout tag: the root at slot 0 and the card at
     * slot 1.
     */
    public static final SparseIntArray viewIdMap = null;

    public final ConstraintLayout rootLayout;

    // 0x1: target changed, 0x2: full rebind
    public long dirtyFlags = -1;

    public TargetCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    public TargetCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // This is the full-rebind bit; it also triggers the data block, because mask 0x3
                // includes it.
                dirtyFlags = 0x2L;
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
        // target is the only handled id; any other id returns false.
        if (FlagIds.target == variableId) {
            setTarget((BaseTarget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTarget(BaseTarget Target) {
        this.target = Target;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(FlagIds.target);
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
        BaseTarget target = this.target;
        String targetName = null;
        String targetRootId = null;
        Image targetImage = null;
        InnerTarget targetTarget = null;
        String targetDesc = null;
        String targetImageLandscape = null;
        Integer targetTargetEpisodeCount = null;
        Integer targetTargetEpisodeTotal = null;
        Double targetTargetScore = null;
        Long targetTargetReleasedAt = null;
        String targetTargetLatestEpisodeShortname = null;

        // Each nested read is guarded, so a null target, image or inner target leaves the matching
        // locals null instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
                if (target != null) {
                    targetName = target.getMName();
                    targetImage = target.getMImage();
                    targetDesc = target.getMDescription();
                    targetTarget = target.getMTarget();
                }
                if (targetImage != null) {
                    targetImageLandscape = targetImage.getMLandscape();
                }
                if (targetTarget != null) {
                    targetTargetLatestEpisodeShortname = targetTarget.getMLatestEpisodeShortname();
                    targetRootId = targetTarget.getMRootId();
                    targetTargetEpisodeTotal = targetTarget.getMEpisodeTotal();
                    targetTargetEpisodeCount = targetTarget.getMEpisodeCount();
                    targetTargetScore = targetTarget.getMScore();
                    targetTargetReleasedAt = targetTarget.getMReleasedAt();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                this.landView.loadImage(targetImageLandscape);
                CardBinder.bindTitle(this.landView, targetName);
                CardBinder.bindTag(this.landView, targetDesc);
                // The inner target's root id fills the title argument of bindSubtitle. Example: a
                // target whose inner target is null passes a null root id along with null counts,
                // score and release time.
                CardBinder.bindSubtitle(this.landView, targetRootId, targetTargetEpisodeTotal, targetTargetEpisodeCount, targetTargetLatestEpisodeShortname, targetTargetReleasedAt, targetTargetScore);
        }
        // Only two visibility switches are set here; rating visibility is not touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.landView.setTitleVisible(true);
            this.landView.setContentVisible(true);
        }
    }
}
