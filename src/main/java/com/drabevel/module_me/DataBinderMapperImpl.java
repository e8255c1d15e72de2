/*
 * Maps this module's data-binding layouts to their binding classes for the androidx data-binding
 * runtime. A static SparseIntArray turns each layout resource id into a small local code.
 * getDataBinder switches on that code, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and constructs the matching binding. Layout ids that are not in the
 * map yield null. collectDependencies returns the mappers of the library modules this one depends
 * on, and the array overload and the tag and BR lookups produce no binding or name.
 */
package com.drabevel.module_me;

import app.res.ResLayoutIds;

import app.binding2.AccountDeleteBinding2;
import app.binding2.BoonBindingImpl;
import app.binding2.CardItemBinding;
import app.binding2.CardsBindingImpl;
import app.binding2.ErrorProgressBinding;
import app.binding2.FeedbackBindingImpl;
import app.binding2.HomeBindingImpl;
import app.binding2.LoadingFrameBinding;
import app.binding2.MeFragmentBindingImpl;
import app.binding2.MeTabsBindingImpl;
import app.binding2.OrderListBindingImpl;
import app.binding2.SettingBinding;
import app.binding2.SettingItemBinding;
import app.binding2.UserInfoDetailBindingImpl;
import app.binding2.VipStatusBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 16 with no gaps or repeats. Each code must stay above zero,
   * because SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as a layout
   * that is not handled here.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 2;

  private static final int LAYOUT_ACTIVITYBOON = 3;

  private static final int LAYOUT_ACTIVITYCHANGELANGUAGE = 4;

  private static final int LAYOUT_ACTIVITYFAVORITE = 5;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 6;

  private static final int LAYOUT_ACTIVITYINPUTCODE = 7;

  private static final int LAYOUT_ACTIVITYMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYORDERLIST = 9;

  private static final int LAYOUT_ACTIVITYRECENT = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_ACTIVITYUSERINFODETAIL = 12;

  private static final int LAYOUT_MEACTIVITYMODULE = 13;

  private static final int LAYOUT_MEACTIVITYVIP = 14;

  private static final int LAYOUT_MEFRAGMENT = 15;

  private static final int LAYOUT_ACTIVITYSERVICETERMS = 16;

  /**
   * The constructor argument is only an initial capacity; SparseIntArray grows to hold all the
   * entries put below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(15);

  static {
    // The map is filled once, at class load, before any lookup. Adding a layout needs a new
    // constant, a put here and a case in the switch; without the put, its id maps to 0 and the
    // lookup returns null.
    layoutIdMap.put(ResLayoutIds.activityAbout, LAYOUT_ACTIVITYABOUT);
    layoutIdMap.put(ResLayoutIds.activityAccountDelete, LAYOUT_ACTIVITYACCOUNTDELETE);
    layoutIdMap.put(ResLayoutIds.activityBoon, LAYOUT_ACTIVITYBOON);
    layoutIdMap.put(ResLayoutIds.activityChangeLanguage, LAYOUT_ACTIVITYCHANGELANGUAGE);
    layoutIdMap.put(ResLayoutIds.activityFavorite, LAYOUT_ACTIVITYFAVORITE);
    layoutIdMap.put(ResLayoutIds.activityHelpCenter, LAYOUT_ACTIVITYHELPCENTER);
    layoutIdMap.put(ResLayoutIds.activityInputCode, LAYOUT_ACTIVITYINPUTCODE);
    layoutIdMap.put(ResLayoutIds.activityMessage, LAYOUT_ACTIVITYMESSAGE);
    layoutIdMap.put(ResLayoutIds.activityOrderlist, LAYOUT_ACTIVITYORDERLIST);
    layoutIdMap.put(ResLayoutIds.activityRecent, LAYOUT_ACTIVITYRECENT);
    layoutIdMap.put(ResLayoutIds.activitySetting, LAYOUT_ACTIVITYSETTING);
    layoutIdMap.put(ResLayoutIds.activityUserInfoDetail, LAYOUT_ACTIVITYUSERINFODETAIL);
    layoutIdMap.put(ResLayoutIds.meActivityModule, LAYOUT_MEACTIVITYMODULE);
    layoutIdMap.put(ResLayoutIds.meActivityVip, LAYOUT_MEACTIVITYVIP);
    layoutIdMap.put(ResLayoutIds.meFragment, LAYOUT_MEFRAGMENT);
    layoutIdMap.put(ResLayoutIds.activityServiceTerms, LAYOUT_ACTIVITYSERVICETERMS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id for activityBoon maps to 3, the tag must be exactly
    // "layout/activity_boon_0", and a BoonBindingImpl is returned. An id from another module maps
    // to 0 and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout this mapper handles needs a tag on its root view. A null tag throws here,
      // before the switch, while a non-null tag that matches no expected string throws
      // IllegalArgumentException inside its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The comparison calls equals on the String literal, so any tag that is not an equal
          // String, including a non-String object, fails and reaches the throw.
          if ("layout/activity_about_0".equals(tag)) {
            return new ErrorProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDELETE: {
          if ("layout/activity_account_delete_0".equals(tag)) {
            return new AccountDeleteBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOON: {
          if ("layout/activity_boon_0".equals(tag)) {
            return new BoonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGELANGUAGE: {
          if ("layout/activity_change_language_0".equals(tag)) {
            return new SettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new MeTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new CardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTCODE: {
          if ("layout/activity_input_code_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if ("layout/activity_orderlist_0".equals(tag)) {
            return new OrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orderlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENT: {
          if ("layout/activity_recent_0".equals(tag)) {
            return new MeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFODETAIL: {
          if ("layout/activity_user_info_detail_0".equals(tag)) {
            return new UserInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MEACTIVITYMODULE: {
          if ("layout/me_activity_module_0".equals(tag)) {
            return new LoadingFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for me_activity_module is invalid. Received: " + tag);
        }
        case  LAYOUT_MEACTIVITYVIP: {
          if ("layout/me_activity_vip_0".equals(tag)) {
            return new VipStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_MEFRAGMENT: {
          if ("layout/me_fragment_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICETERMS: {
          if ("layout/activity_service_terms_0".equals(tag)) {
            // This binding class comes from another package and is named in full because it is not
            // imported.
            return new app.binding5.ControlBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_terms is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIdMap. Every stored code is between 1 and 16 and has
    // a case that either returns a binding or throws.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is a new mapper instance, with the androidx base adapters first and then the five
    // module mappers; the capacity of 6 matches the number of entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drabevel.common.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ad.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_push.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_statistic.DataBinderMapperImpl());
    result.add(new com.drabevel.lib_ucenter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null at once. Otherwise, for a known layout, only the first
    // view's tag is checked and a null tag throws. Every path that does not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIdMap.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
