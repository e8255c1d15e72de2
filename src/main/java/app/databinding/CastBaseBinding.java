/*
 * Abstract base binding that stores a title TextView, a badge view and a subtitle TextView handed
 * in by a subclass, and exposes public castPresenter and viewModel fields for callers to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.module_detail.media.VODCastView;

public abstract class CastBaseBinding extends ViewDataBinding {

    public final TextView titleText;

    public final HXRoundTextView badgeText;

    public final TextView subtitleText;

    public VODCastView.CastUnavailableChecker castPresenter;

    public DetailViewModel viewModel;

    /**
     * ViewDataBinding is set up first with the given localFieldCount, then the three views are
     * stored; castPresenter and viewModel stay null until assigned.
     */
    public CastBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, HXRoundTextView badgeText, TextView subtitleText) {

        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;

        this.badgeText = badgeText;

        this.subtitleText = subtitleText;

    }

}
