/*
 * Binds a BaseTarget onto a single HXPosterView card. The name, subtitle tag, poster URL and
 * episode details are read from the target, its image and its inner target. setTarget sets bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings reruns the data block for
 * either bit but applies the visibility settings only for bit 2.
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
import com.drabevel.common.ui.card.HXPosterView;

public class PosterBinding extends PosterBinding2 {
  /**
   * Null because no view is looked up by id; the root at index 0 and the poster view at index 1
   * are both found from their binding tags.
   */
  public static final SparseIntArray sViewIds = null;

  // views
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public PosterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
  }

  public PosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (HXPosterView) bindings[1]);
    this.posterView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String targetName = null;
    String subTitle = null;
    Image image = null;
    InnerTarget innerTarget = null;
    BaseTarget target = this.target;
    String imageUrl = null;
    String type = null;
    Integer total = null;
    Integer current = null;
    String mark = null;
    Long time = null;
    Double score = null;
    // Mask 3 means target or full invalidation. Each level guards against null: a null target
    // leaves image and innerTarget null, so loadImage receives a null URL and every title and
    // subtitle argument is null.
    if ((dirtyFlags & 3L) != 0L) {

        if (target != null) {
          targetName = target.getMName();
          image = target.getMImage();
          subTitle = target.getMSubName();
          innerTarget = target.getMTarget();
        }
        if (image != null) {
          imageUrl = image.getMPoster();
        }
        if (innerTarget != null) {
          mark = innerTarget.getMLatestEpisodeShortname();
          type = innerTarget.getMRootId();
          total = innerTarget.getMEpisodeTotal();
          current = innerTarget.getMEpisodeCount();
          score = innerTarget.getMScore();
          time = innerTarget.getMReleasedAt();
        }

    }
    if ((dirtyFlags & 3L) != 0L) {
      this.posterView.loadImage(imageUrl);
      CardBinder.bindTitle(this.posterView, targetName);
      CardBinder.bindTag(this.posterView, subTitle);
      CardBinder.bindSubtitle(this.posterView, type, total, current, mark, time, score);
    }
    // fixed flags, applied only on a full rebind
    if ((dirtyFlags & 2L) != 0L) {
      this.posterView.setContentVisible(true);
      this.posterView.setTitleVisible(true);
      this.posterView.setImageVisible(false);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    if (FlagIds.target == variableId) {
      setTarget((BaseTarget) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setTarget(BaseTarget target) {
    this.target = target;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(FlagIds.target);
    super.requestRebind();
  }

  /**
   * Overwrites pending bits with 2, which still matches mask 3, so a full pass refreshes the data
   * and the visibility settings together.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
