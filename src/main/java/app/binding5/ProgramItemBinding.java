/*
 * Binds the program card layout. The static table assigns seven view ids to slots 1–7 of the array
 * that mapBindings fills, the array constructor casts them into BaseProgramBinding's constructor
 * arguments, and slot 0 becomes the root layout kept here. No variable or observable field is
 * bound, so executeBindings only clears dirtyFlags. invalidateAll, called once at the end of
 * construction, sets it to 1 and requests a rebind.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res4.ViewIds;

public class ProgramItemBinding extends BaseProgramBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings, and access
     * locks on this.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {
        viewIndexes.put(ViewIds.programCardView, 1);
        viewIndexes.put(ViewIds.programIconImage, 2);
        viewIndexes.put(ViewIds.programSeparatorView, 3);
        viewIndexes.put(ViewIds.programTitleText, 4);
        viewIndexes.put(ViewIds.programDescriptionText, 5);
        viewIndexes.put(ViewIds.programTimeText, 6);
        viewIndexes.put(ViewIds.programDurationText, 7);
    }

    public ProgramItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 covers the root slot plus slots 1–7; unlike the channel card, there is no
        // subtitle slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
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
    public ProgramItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is card 1, separator 3, title 4, icon 2, time 6, description 5, duration
        // 7. Reordering the TextView slots would pass different views into the same base
        // parameters without any cast error.
        super(bindingComponent, root, 0
            ,(CardView) bindings[1]
            ,(View) bindings[3]
            ,(TextView) bindings[4]
            ,(AppCompatImageView) bindings[2]
            ,(TextView) bindings[6]
            ,(TextView) bindings[5]
            ,(TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
