/*
 * Binds the channel card layout. The static table gives each view id a slot in the array that
 * ViewDataBinding.mapBindings fills, and the array constructor casts slots 1–8 into the card
 * fields of BaseCardItemBinding and slot 0 into the root layout. No variable or observable field
 * is bound, so executeBindings only clears dirtyFlags. invalidateAll marks the binding dirty and
 * requests a rebind, and the constructor triggers it once.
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

public class ChannelItemBinding extends BaseCardItemBinding {
    /**
     * Slots start at 1 because mapBindings puts the root view in slot 0.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings, and reads and
     * writes lock on this.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {
        viewIndexes.put(ViewIds.channelCardView, 1);
        viewIndexes.put(ViewIds.channelIconImage, 2);
        viewIndexes.put(ViewIds.channelSeparatorView, 3);
        viewIndexes.put(ViewIds.channelSubtitleText, 4);
        viewIndexes.put(ViewIds.channelDescriptionText, 5);
        viewIndexes.put(ViewIds.channelTitleText, 6);
        viewIndexes.put(ViewIds.channelTimeText, 7);
        viewIndexes.put(ViewIds.channelDurationText, 8);
    }

    public ChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 9 covers root slot 0 plus the eight mapped slots 1–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexes));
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
        // Returns true for any id without storing the value.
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
    public ChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor order: card 1, separator 3, title 6, subtitle 4,
        // icon 2, time 7, description 5, duration 8. These match the slots given in the static
        // table.
        super(bindingComponent, root, 0
            ,(CardView) bindings[1]
            ,(View) bindings[3]
            ,(TextView) bindings[6]
            ,(TextView) bindings[4]
            ,(AppCompatImageView) bindings[2]
            ,(TextView) bindings[7]
            ,(TextView) bindings[5]
            ,(TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
