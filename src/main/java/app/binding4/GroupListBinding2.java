/*
 * Binds a Group and a GridLayoutManager onto a list layout: the group's list goes to the
 * RecyclerView, its name goes to the title text, and the layout manager is set on the
 * RecyclerView. Each setter records in dirtyFlags which input changed and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, then applies only the parts
 * those flags touch. Bit 1 marks the group, bit 2 the layout manager and bit 4 a full
 * invalidation.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resids.FlagIds;
import app.resids.ViewIds;
import app.state.RecyclerViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabevel.common.bean.BaseTarget;
import com.drabevel.module_epg.bean.Group;

import java.util.List;

public class GroupListBinding2 extends GroupListBindingBase {
  public static final SparseIntArray sViewIds;

  static {
    // Only the footer, header and cover views are located by id. The root, the title text (index
    // 1) and the RecyclerView (index 2) fill the other slots of the six-entry array from their
    // binding tags.
    sViewIds = new SparseIntArray();
    sViewIds.put(ViewIds.footerLayout, 3);
    sViewIds.put(ViewIds.headerLayout, 4);
    sViewIds.put(ViewIds.coverImage, 5);
  }

  // views
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public GroupListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  public GroupListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[5], (RecyclerView) bindings[2],
        (RelativeLayout) bindings[4], (RelativeLayout) bindings[3], (TextView) bindings[1]);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    List<BaseTarget> groupList = null;
    String groupName = null;
    // Copying and clearing the flags in one locked step means a setter called while views are
    // being updated sets fresh bits for the next pass instead of having them wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Group group = this.group;
    GridLayoutManager layoutManager = this.layoutManager;

    // Mask 5 means group or full invalidation. After setGroup alone (flags 1) this block and the
    // list update run, while the layout-manager block (mask 6) is skipped. A null group leaves
    // groupList and groupName null, so null is passed to both the list and the title.
    if ((dirtyFlags & 5L) != 0) {
        if (group != null) {
          // read group.list
          groupList = group.getList();
          // read group.name
          groupName = group.getName();
        }
    }
    if ((dirtyFlags & 5L) != 0) {
      RecyclerViewBindings.submitList(this.recyclerView, groupList);
      TextViewBindingAdapter.setText(this.titleText, groupName);
    }
    if ((dirtyFlags & 6L) != 0) {
      this.recyclerView.setLayoutManager(layoutManager);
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

    if (FlagIds.group == variableId) {
      setGroup((Group) variable);
    } else
    if (FlagIds.layoutManager == variableId) {
      setLayoutManager((GridLayoutManager) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setGroup(Group group) {
    this.group = group;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(FlagIds.group);
    super.requestRebind();
  }

  @Override
  public void setLayoutManager(GridLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(FlagIds.layoutManager);
    super.requestRebind();
  }

  /**
   * Replaces any pending bits with 4, which matches both masks 5 and 6, so a full pass reapplies
   * the list, the title and the layout manager.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
