/*
 * Abstract binding for a series card with one poster view and two variables, a SeriesBean and a
 * title. Subclasses such as EpgViewSeriesPosterBinding set these through the abstract setters.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabevel.common.bean.SeriesBean;
import com.drabevel.common.ui.card.HXPosterView;

public abstract class SeriesCardBinding3 extends ViewDataBinding {
    public final HXPosterView posterView;
    public SeriesBean series;
    public String title;

    public SeriesCardBinding3(Object obj, View view, int i, HXPosterView posterView) {
        super(obj, view, i);
        this.posterView = posterView;
    }

    public abstract void setSeries(SeriesBean seriesBean);

    public abstract void setTitle(String str);
}
