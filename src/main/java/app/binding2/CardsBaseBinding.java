/*
 * Holds three card layouts and a title and a content text as final public fields, plus a mutable
 * CardViewModel reference that CardsBindingImpl.setCardViewModel assigns; the constructor passes
 * the binding component, root and local field count to ViewDataBinding before storing the views.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardsBaseBinding extends ViewDataBinding {
  /**
   * Null until assigned; no code in this class reads it.
   */
  public card.CardViewModel cardViewModel;

  @NonNull
  public final RelativeLayout firstCard;

  @NonNull
  public final RelativeLayout secondCard;

  @NonNull
  public final RelativeLayout thirdCard;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardContent;

  public CardsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout firstCard, RelativeLayout secondCard, RelativeLayout thirdCard,
      TextView cardTitle, TextView cardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.cardTitle = cardTitle;
    this.cardContent = cardContent;
  }
}
