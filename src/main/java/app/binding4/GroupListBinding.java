/*
 * Binds one group row: the group's name goes to the title TextView and its item list to the
 * RecyclerView, whose layout manager is a separate variable. setGroup sets bit 1 and
 * setLayoutManager sets bit 2, each notifying observers and requesting a rebind, while
 * invalidateAll sets bit 4 for a full rebind. executeBindings reads the group only when bit 1 or 4
 * is set and reapplies the layout manager only when bit 2 or 4 is set. The root, title and list
 * are found by binding tag, and the header, more and image views by id.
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

public class GroupListBinding extends GroupBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 5; slots 1 and 2, the title and the list, come from binding tags.
        sViewsWithIds.put(ViewIds.groupHeaderLayout, 3);
        sViewsWithIds.put(ViewIds.groupMoreLayout, 4);
        sViewsWithIds.put(ViewIds.groupImage, 5);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public GroupListBinding(DataBindingComponent dataBindingComponent, View root) {
        // Six slots: the root at 0, the title at 1, the list at 2 and the three id-mapped views.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, null, sViewsWithIds));
    }

    @Override
    public void setGroup(Group group) {
        this.group = group;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(FlagIds.group);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(FlagIds.layoutManager);
        super.requestRebind();
    }

    public GroupListBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewIdList) {
        // Slot order differs from the parent's parameter order; for example the image from slot 5
        // is passed first and the title from slot 1 last.
        super(dataBindingComponent, root, 0
                , (ImageView) viewIdList[5]
                , (RecyclerView) viewIdList[2]
                , (RelativeLayout) viewIdList[3]
                , (RelativeLayout) viewIdList[4]
                , (TextView) viewIdList[1]
        );
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) viewIdList[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 marks a full rebind and is part of both masks in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewObj) {
        // Accepts the group and layoutManager ids; any other id returns false.
        boolean variableSet = true;
        if (FlagIds.group == variableId) {
            setGroup((Group) viewObj);
        } else if (FlagIds.layoutManager == variableId) {
            setLayoutManager((GridLayoutManager) viewObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Group group = this.group;
        // Both stay null when the group is null, so the list and title are then set to null rather
        // than skipped.
        String groupName = null;
        List<BaseTarget> list = null;
        GridLayoutManager layoutManager = this.layoutManager;
        // group changed or full rebind
        long groupFlags = dirtyFlags & 5L;
        // 5 is bits 1 and 4; for example, flags of 2 from setLayoutManager alone give 0 here, so
        // the group is not reread.
        if (groupFlags != 0) {
            if (group != null) {
                groupName = group.getName();
                list = group.getList();
            }
        }
        // layout manager changed or full rebind
        long layoutFlags = dirtyFlags & 6L;
        // Tests the group mask, so the title and list are rebound exactly when the group was read
        // above.
        if (groupFlags != 0) {
            RecyclerViewBindings.submitList(this.recyclerView, list);
            TextViewBindingAdapter.setText(this.titleView, groupName);
        }
        // 6 covers bits 2 and 4; with flags of 1 after setGroup alone, the layout manager is
        // untouched.
        if (layoutFlags != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
}
