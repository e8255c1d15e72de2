/*
 * Abstract binding for a group section: an image, a title, header and footer layouts and a
 * recycler view are fixed at construction. A Group and a GridLayoutManager arrive later through
 * the abstract setters, which each subclass implements.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.module_epg.bean.Group;

public abstract class GroupBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Written by the subclass's setGroup and read back through getGroup; it stays null until a
     * group is set.
     */
    public Group group;
    public final RecyclerView recyclerView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final TextView titleView;
    public GridLayoutManager layoutManager;

    public GroupBindingBase(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, RelativeLayout headerLayout, RelativeLayout footerLayout, TextView titleView) {
        super(obj, view, i);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
    }

    public Group getGroup() {
        return this.group;
    }

    public abstract void setGroup(Group group);

    public abstract void setLayoutManager(GridLayoutManager layoutManager);
}
