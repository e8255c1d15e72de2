/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding
 * object for seven user-center layouts, and names the other modules' mappers to search alongside
 * it. A static SparseIntArray translates each LayoutResIds value into a small local id.
 * getDataBinder switches on that local id and checks the root view's tag string before it
 * constructs the binding. An unknown layout yields null rather than an error, while a known layout
 * with a missing or wrong tag throws.
 */
package com.drabevel.lib_ucenter;

import app.binding.ActivityEmailLoginBinding;
import app.binding.PasswordLoginBinding;
import app.binding.PhoneLoginBindingImpl;
import app.binding.PointBinding;
import app.binding.SignupEmailBinding;
import app.binding.VerifyCodeBindingImpl;
import app.binding.VideoTaskItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run 1 to 7 with no gaps, each used both as a table value and as a switch label; none
   * may be 0, because SparseIntArray.get returns 0 for a key it lacks and getDataBinder reads 0 as
   * a layout this module does not handle.
   */
  private static final int LAYOUT_ACTIVITYVIDEOTASK = 1;

  private static final int LAYOUT_UCENTERACTIVITYLOGINEMAIL = 2;

  private static final int LAYOUT_UCENTERACTIVITYLOGINPASSWORD = 3;

  private static final int LAYOUT_UCENTERACTIVITYLOGINPHONE = 4;

  private static final int LAYOUT_UCENTERACTIVITYPOINT = 5;

  private static final int LAYOUT_UCENTERACTIVITYSIGNUPEMAIL = 6;

  private static final int LAYOUT_UCENTERACTIVITYVERIFYCODE = 7;

  /**
   * Maps layout resource id to local id; the initial capacity of 7 matches the seven puts below.
   * It is public and mutable, and getLayoutId hands it to the common module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(7);

  static {
    layoutIds.put(app.resources.LayoutResIds.activityVideoTask, LAYOUT_ACTIVITYVIDEOTASK);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivityLoginEmail, LAYOUT_UCENTERACTIVITYLOGINEMAIL);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivityLoginPassword, LAYOUT_UCENTERACTIVITYLOGINPASSWORD);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivityLoginPhone, LAYOUT_UCENTERACTIVITYLOGINPHONE);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivityPoint, LAYOUT_UCENTERACTIVITYPOINT);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivitySignupEmail, LAYOUT_UCENTERACTIVITYSIGNUPEMAIL);
    layoutIds.put(app.resources.LayoutResIds.ucenterActivityVerifycode, LAYOUT_UCENTERACTIVITYVERIFYCODE);
  }

  /**
   * Example: a layoutId equal to LayoutResIds.ucenterActivityLoginPhone reads as 4 and selects the
   * phone-login case. With the tag "layout/ucenter_activity_login_phone_0" that case returns a
   * PhoneLoginBindingImpl. Any id missing from the table reads as 0 and falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless root view for a known layout fails here with a RuntimeException, distinct from
      // the IllegalArgumentException that a wrong tag raises below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOTASK: {
          // The tag must equal the expected string exactly; String.equals is false for a tag
          // object that is not a String, so such a tag also ends in the exception.
          if("layout/activity_video_task_0".equals(tag)) {
            return new VideoTaskItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_task is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYLOGINEMAIL: {
          if("layout/ucenter_activity_login_email_0".equals(tag)) {
            return new ActivityEmailLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYLOGINPASSWORD: {
          if("layout/ucenter_activity_login_password_0".equals(tag)) {
            return new PasswordLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYLOGINPHONE: {
          if("layout/ucenter_activity_login_phone_0".equals(tag)) {
            return new PhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_login_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYPOINT: {
          if("layout/ucenter_activity_point_0".equals(tag)) {
            return new PointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_point is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYSIGNUPEMAIL: {
          if("layout/ucenter_activity_signup_email_0".equals(tag)) {
            return new SignupEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_signup_email is invalid. Received: " + tag);
        }
        case  LAYOUT_UCENTERACTIVITYVERIFYCODE: {
          if("layout/ucenter_activity_verifycode_0".equals(tag)) {
            return new VerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucenter_activity_verifycode is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every local id 1 to 7 has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Builds a new list of fresh mapper instances on each call; the capacity of 4 matches the four
   * adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_push.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_statistic.DataBinderMapperImpl());
    return result;
  }

  // No layout of this module binds multiple root views; only the tag is validated.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, which would throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every non-empty array whose first view passes the tag check, whether the layout
    // is known or not.
    return null;
  }

  /**
   * Delegates to the common module's layoutIdOf, handing it this module's layoutIds table.
   */
  @Override
  public int getLayoutId(String tag) {
    return com.drabevel.common.DataBinderMapperImpl.layoutIdOf(tag, layoutIds);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The binding variables' ids are the app's FlagConstants; no names are kept for them.
    return null;
  }
}
