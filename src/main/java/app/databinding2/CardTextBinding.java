/*
 * Abstract binding base holding an icon, a card and two text views, each supplied once through the
 * constructor and kept in final fields; no binding logic lives here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final CardView cardView;
    public final TextView titleText;
    public final TextView subtitleText;

    public CardTextBinding(Object obj, View view, int i, ImageView imageView, CardView cardView2, TextView textView, TextView textView4) {
        super(obj, view, i);
        this.icon = imageView;
        this.cardView = cardView2;
        this.titleText = textView;
        this.subtitleText = textView4;
    }

}
