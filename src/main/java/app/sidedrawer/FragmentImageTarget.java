/*
 * Glide CustomViewTarget bound to an ImageView that also keeps a reference to a
 * SideDrawerFragment.
 */
package app.sidedrawer;

import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.google.android.tv.ads.controls.SideDrawerFragment;

public final class FragmentImageTarget extends CustomViewTarget {

  public final SideDrawerFragment fragment;

  public FragmentImageTarget(SideDrawerFragment fragment, ImageView view) {
    super(view);
    this.fragment = fragment;
  }

}
