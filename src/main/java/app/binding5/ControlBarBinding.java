/*
 * Binds the control bar layout. mapBindings fills a two-slot array with the root constraint layout
 * and the container frame; the frame goes to BaseControlBarBinding and the root is kept here. A
 * PlayerViewModel arrives through setVariable when the id equals LimitConstants.maxCount and is
 * stored in the inherited state field. executeBindings applies nothing to the views and only
 * clears dirtyFlags.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.LimitConstants;
import app.res4.ViewIds;
import app.viewmodel.PlayerViewModel;

public class ControlBarBinding extends BaseControlBarBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {
        viewIndexes.put(ViewIds.controlBarContainer, 1);
    }

    public ControlBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexes));
    }

    /**
     * Only stores the model: dirtyFlags is unchanged and no rebind is requested.
     */
    public void setViewModel(PlayerViewModel viewModel) {
        this.state = viewModel;
    }

    /**
     * 处理属性变化的监听方法
     * 
     * @param localFieldId ID
     * @param object object
     * @param fieldId ID
     * @return 处理结果
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 执行绑定，清除脏标记
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Other ids return false, and a value that is not a PlayerViewModel under this id throws
        // ClassCastException from the cast.
        if (LimitConstants.maxCount == variableId) {
            setViewModel((PlayerViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    /**
     * 是否有挂起的绑定
     * 
     * @return 挂起判断结果
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 标记全部绑定失效并请求重绑定
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets dirtyFlags to 2, where the other bindings in this package use 1;
            // hasPendingBindings only checks for non-zero.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    public ControlBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
