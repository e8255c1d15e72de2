/*
 * Abstract binding base for a group list layout. It stores the five view references given by a
 * concrete binding, plus the group and layoutManager variables that subclass setters assign and
 * executeBindings reads. getGroup returns whatever group was last stored, which is null before any
 * setGroup.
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

public abstract class GroupListBindingBase extends ViewDataBinding {
  public final ImageView coverImage;

  public Group group;

  public GridLayoutManager layoutManager;

  public final RelativeLayout footerLayout;

  public final RelativeLayout headerLayout;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public GroupListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, RecyclerView recyclerView, RelativeLayout headerLayout,
      RelativeLayout footerLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }

  /**
   * GroupListBinding2 implements this by storing the group, setting dirty bit 1 and requesting a
   * rebind.
   */
  public abstract void setGroup(Group group);

  public abstract void setLayoutManager(GridLayoutManager layoutManager);

  public Group getGroup() {
    return group;
  }
}
