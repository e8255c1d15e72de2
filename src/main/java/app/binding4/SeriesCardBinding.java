/*
 * Abstract card binding holding one HXLandView plus series and title variables. Both variables
 * start null, and subclasses implement the two setters.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.ui.card.HXLandView;

public abstract class SeriesCardBinding extends ViewDataBinding {
  public final HXLandView landView;

  public SeriesBean series;

  public String title;

  public SeriesCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HXLandView landView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landView = landView;
  }

  public abstract void setSeries(SeriesBean series);

  public abstract void setTitle(String title);
}
