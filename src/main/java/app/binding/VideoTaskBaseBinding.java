/*
 * Holds the view references for a video task item layout plus one nullable task variable. The
 * constructor forwards the binding component, root and observable-field count to ViewDataBinding
 * and keeps each view in a final field. task starts null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.common.widget.MatchWImageView;
import com.drabevel.lib_ucenter.page.task.VideoTaskModel;

public abstract class VideoTaskBaseBinding extends ViewDataBinding {

    public final ImageView coverImage;

    public final MatchWImageView thumbnailImage;

    public final ImageView playIcon;

    public final RelativeLayout itemLayout;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView timeText;

    public final TextView statusText;

    public final View divider;

    /**
     * Nullable and mutable; a subclass's setter decides whether assigning it triggers any view
     * update.
     */
    @Nullable
    public VideoTaskModel task;

    /**
     * Views follow bindingCount in a fixed order that subclasses must match. Several share a type,
     * so a swapped argument would still compile.
     */
    public VideoTaskBaseBinding(Object bindingComponent, View root, int bindingCount,
            ImageView coverImage, MatchWImageView thumbnailImage, ImageView playIcon,
            RelativeLayout itemLayout, RecyclerView recyclerView, TextView titleText,
            TextView timeText, TextView statusText, View divider) {
        super(bindingComponent, root, bindingCount);
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.itemLayout = itemLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.divider = divider;
    }
}
