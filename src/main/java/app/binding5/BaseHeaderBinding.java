/*
 * Abstract data-binding base for header layouts that stores the root constraint layout, a header
 * view and a title text as final fields supplied by the subclass constructor.
 */
package app.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {

    //======================== 绑定字段开始 ========================
    
    public final ConstraintLayout rootLayout;

    public final View headerView;

    public final TextView titleText;

    //======================== 绑定字段结束 ========================
    
    /**
     * 构造函数
     */
    public BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, View headerView, TextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        
        // EmptyStateBinding calls rootLayout.setTag(null) right after this constructor returns, so
        // this field must be set here.
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.titleText = titleText;
        
    }

}
