/*
 * Abstract base binding for a list panel: it stores the title and footer text views, the root
 * ConstraintLayout and a RecyclerView from the subclass, and exposes presenter and viewModel
 * fields for the subclass setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.viewmodel.DetailViewModel;

import com.drabevel.module_detail.media.SubtitleListView;

public abstract class MediaBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView footerText;

    /**
     * MediaBinding reads this at click time to call dismiss; while it is null a click does
     * nothing.
     */
    public SubtitleListView.DismissAction presenter;

    public DetailViewModel viewModel;

    public MediaBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView footerText) {

        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;

        this.rootLayout = rootLayout;

        this.recyclerView = recyclerView;

        this.footerText = footerText;

    }

}
