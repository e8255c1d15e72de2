/*
 * Binds a layout whose root is itself a TextView. With no view-id table, mapBindings fills a
 * one-slot array holding only the root, which is passed to BaseTitleBinding. No variable is bound,
 * so executeBindings only clears dirtyFlags, and invalidateAll sets it to 1 and requests a rebind.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleBinding extends BaseTitleBinding {
    /**
     * Null because no child view needs an id-to-slot entry, so the one-slot array holds just the
     * root.
     */
    public static final SparseIntArray viewIndexes = null;

    public long dirtyFlags = -1;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIndexes));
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
        // Returns true for every id without storing anything.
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
    public TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(TextView) bindings[0]);
        this.textView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
}
