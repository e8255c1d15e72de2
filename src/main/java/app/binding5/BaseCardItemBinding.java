/*
 * Abstract data-binding base that keeps eight views of a card item as final public fields, so a
 * concrete binding can hand over views it has already looked up and callers reach them directly. A
 * subclass passes its binding component, root and local field count straight to ViewDataBinding,
 * followed by the views in constructor order.
 */
package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardItemBinding extends ViewDataBinding {

    //======================== 绑定字段开始 ========================
    
    /**
     * 卡片视图
     */
    public final CardView cardView;

    /**
     * 分隔视图
     */
    public final View separatorView;

    /**
     * 时间文本
     */
    public final TextView timeText;

    /**
     * 副标题文本
     */
    public final TextView subtitleText;

    /**
     * 时长文本
     */
    public final TextView durationText;

    /**
     * 描述文本
     */
    public final TextView descriptionText;

    /**
     * 图标图像
     */
    public final AppCompatImageView iconImage;

    /**
     * 标题文本
     */
    public final TextView titleText;

    //======================== 绑定字段结束 ========================
    
    /**
     * 构造函数
     */
    public BaseCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, View separatorView, TextView titleText, TextView subtitleText
        , AppCompatImageView iconImage, TextView timeText, TextView descriptionText, TextView durationText
) {
        super(_bindingComponent, _root, _localFieldCount);
        
        // Assignment order follows the parameter list, not the declaration order above: card,
        // separator, title, subtitle, icon, time, description, duration. A caller that swaps two
        // TextView arguments puts them in the wrong fields, and no cast error reports it.
        this.cardView = cardView;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.durationText = durationText;
        
    }

}
