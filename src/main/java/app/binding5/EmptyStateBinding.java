/*
 * Binds the empty-state header layout. mapBindings fills a three-slot array with the root
 * constraint layout at 0, the title text at 1 and the header view at 2. The array constructor
 * passes them to BaseHeaderBinding in root, header, title order. No variable is bound, so
 * executeBindings only clears dirtyFlags, and invalidateAll sets it back to 1 before requesting a
 * rebind.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

public class EmptyStateBinding extends BaseHeaderBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIndexes.put(ViewIds.headerTitleText, 1);
        viewIndexes.put(ViewIds.headerView, 2);
    }

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexes));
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
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(ConstraintLayout) bindings[0]
            ,(View) bindings[2]
            ,(TextView) bindings[1]);
        // rootLayout is the inherited field set by the super call above, so it is usable here.
        // Unlike the card bindings, this class keeps no root field of its own.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
