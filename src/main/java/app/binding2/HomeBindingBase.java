/*
 * Declares the Me tab's binding surface: a final field for each view, the MeViewModel variable
 * with an abstract setter, and a static bind that turns an inflated view into the binding. A
 * concrete subclass looks up the views and passes them to the protected constructor, which stores
 * each one by position. Callers reach views through these fields and hand over the model through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of HomeBindingImpl (layout me_fragment): the typed views of the Me tab in the order the
 * implementation passes them, the view model, and the static bind entry point.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
  /**
   * Typed as CommonAdView, not View, so its own methods can be called without a cast.
   */
  @NonNull
  public final com.drabevel.lib_ad.image.view.CommonAdView adView;

  /**
   * historyView and favoriteView share one type and are adjacent constructor arguments, so
   * swapping them would compile and fill the wrong fields.
   */
  @NonNull
  public final com.drabevel.module_me.widgets.HorizontalCollectionView historyView;

  @NonNull
  public final com.drabevel.module_me.widgets.HorizontalCollectionView favoriteView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group homeGroup;

  @NonNull
  public final android.widget.ImageView homeImage41;

  @NonNull
  public final android.widget.ImageView homeImage35;

  @NonNull
  public final android.widget.ImageView homeImage30;

  @NonNull
  public final android.widget.ImageView vipBadge;

  @NonNull
  public final android.widget.ImageView homeImage19;

  @NonNull
  public final android.widget.ImageView homeImage37;

  @NonNull
  public final android.widget.ImageView homeImage32;

  @NonNull
  public final android.widget.ImageView homeImage28;

  @NonNull
  public final android.widget.ImageView homeImage21;

  @NonNull
  public final android.widget.ImageView homeImage43;

  @NonNull
  public final android.widget.ImageView homeImage24;

  @NonNull
  public final android.widget.ImageView homeImage45;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.ImageView homeImage25;

  @NonNull
  public final android.widget.ImageView wechatButton;

  @NonNull
  public final android.widget.ImageView homeImage39;

  @NonNull
  public final android.widget.ImageView facebookButton;

  /**
   * Typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final android.view.View emailVerifyEntry;

  @NonNull
  public final android.widget.LinearLayout loginEntry;

  /**
   * A plain ProgressBar, so its visibility and progress can be set directly.
   */
  @NonNull
  public final android.widget.ProgressBar homeProgressBar;

  @NonNull
  public final android.widget.RelativeLayout loginHint;

  /**
   * favoriteContainer and historyContainer are RelativeLayouts, next to the two
   * HorizontalCollectionView fields above.
   */
  @NonNull
  public final android.widget.RelativeLayout favoriteContainer;

  @NonNull
  public final android.widget.RelativeLayout historyContainer;

  @NonNull
  public final com.drabevel.lib_ucenter.view.RoundLayout homeRoundLayout;

  /**
   * A ScrollView, so scrollTo and similar calls can go straight to this field.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView homeText42;

  @NonNull
  public final android.widget.TextView homeText36;

  @NonNull
  public final android.widget.TextView homeText31;

  @NonNull
  public final android.widget.TextView vipStatusText;

  @NonNull
  public final android.widget.TextView homeText38;

  @NonNull
  public final android.widget.TextView homeText33;

  @NonNull
  public final android.widget.TextView homeText34;

  @NonNull
  public final android.widget.TextView emailLoginButton;

  @NonNull
  public final android.widget.TextView homeText56;

  @NonNull
  public final android.widget.TextView homeText48;

  @NonNull
  public final android.widget.TextView homeText29;

  @NonNull
  public final android.widget.TextView signUpText;

  @NonNull
  public final android.widget.TextView loginButton;

  @NonNull
  public final android.widget.TextView levelText;

  @NonNull
  public final android.widget.TextView homeText44;

  @NonNull
  public final android.widget.TextView pointsText;

  @NonNull
  public final android.widget.TextView homeText55;

  @NonNull
  public final android.widget.TextView homeText26;

  @NonNull
  public final android.widget.TextView nickname;

  @NonNull
  public final android.widget.TextView homeText27;

  @NonNull
  public final android.widget.TextView homeText40;

  /**
   * statsSection, actionsSection, orderSection and readyView are typed as plain View, like the
   * numbered homeView fields around them.
   */
  @NonNull
  public final android.view.View statsSection;

  @NonNull
  public final android.view.View homeView73;

  @NonNull
  public final android.view.View homeView70;

  @NonNull
  public final android.view.View homeView68;

  @NonNull
  public final android.view.View homeView71;

  @NonNull
  public final android.view.View actionsSection;

  @NonNull
  public final android.view.View homeView69;

  @NonNull
  public final android.view.View orderSection;

  @NonNull
  public final android.view.View readyView;

  @NonNull
  public final android.view.View homeView67;

  @NonNull
  public final android.view.View homeView74;

  @NonNull
  public final android.view.View homeView65;

  @NonNull
  public final android.view.View homeView66;

  @NonNull
  public final android.view.View homeView72;

  /**
   * The buttons from aboutButton to feedbackButton are all typed as View, so a click listener can
   * be set on each without knowing its concrete class.
   */
  @NonNull
  public final android.view.View aboutButton;

  @NonNull
  public final android.view.View eventCodeButton;

  @NonNull
  public final android.view.View myRewardsButton;

  @NonNull
  public final android.view.View helpButton;

  @NonNull
  public final android.view.View inviteFriendsButton;

  @NonNull
  public final android.view.View favoritesButton;

  @NonNull
  public final android.view.View myOrderButton;

  @NonNull
  public final android.view.View settingsButton;

  @NonNull
  public final android.view.View rewardsButton;

  @NonNull
  public final android.view.View vipMemberButton;

  @NonNull
  public final android.view.View feedbackButton;

  /**
   * A Space takes up room in the layout and draws nothing.
   */
  @NonNull
  public final android.widget.Space homeSpace;

  /**
   * Null until set, and only setViewModel is declared for setting it; the subclass decides whether
   * setting it also schedules a rebind.
   */
  @Nullable
  public com.drabevel.module_me.MeViewModel meViewModel;

  /**
   * Protected, so only a subclass builds this binding. Views must arrive in exactly this order,
   * because many arguments share ImageView, TextView or View types and a swap would still compile.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.drabevel.lib_ad.image.view.CommonAdView adView,
      com.drabevel.module_me.widgets.HorizontalCollectionView historyView,
      com.drabevel.module_me.widgets.HorizontalCollectionView favoriteView,
      androidx.constraintlayout.widget.Group homeGroup,
      android.widget.ImageView homeImage41,
      android.widget.ImageView homeImage35,
      android.widget.ImageView homeImage30,
      android.widget.ImageView vipBadge,
      android.widget.ImageView homeImage19,
      android.widget.ImageView homeImage37,
      android.widget.ImageView homeImage32,
      android.widget.ImageView homeImage28,
      android.widget.ImageView homeImage21,
      android.widget.ImageView homeImage43,
      android.widget.ImageView homeImage24,
      android.widget.ImageView homeImage45,
      android.widget.ImageView avatar,
      android.widget.ImageView homeImage25,
      android.widget.ImageView wechatButton,
      android.widget.ImageView homeImage39,
      android.widget.ImageView facebookButton,
      android.view.View emailVerifyEntry,
      android.widget.LinearLayout loginEntry,
      android.widget.ProgressBar homeProgressBar,
      android.widget.RelativeLayout loginHint,
      android.widget.RelativeLayout favoriteContainer,
      android.widget.RelativeLayout historyContainer,
      com.drabevel.lib_ucenter.view.RoundLayout homeRoundLayout,
      android.widget.ScrollView scrollView,
      android.widget.TextView homeText42,
      android.widget.TextView homeText36,
      android.widget.TextView homeText31,
      android.widget.TextView vipStatusText,
      android.widget.TextView homeText38,
      android.widget.TextView homeText33,
      android.widget.TextView homeText34,
      android.widget.TextView emailLoginButton,
      android.widget.TextView homeText56,
      android.widget.TextView homeText48,
      android.widget.TextView homeText29,
      android.widget.TextView signUpText,
      android.widget.TextView loginButton,
      android.widget.TextView levelText,
      android.widget.TextView homeText44,
      android.widget.TextView pointsText,
      android.widget.TextView homeText55,
      android.widget.TextView homeText26,
      android.widget.TextView nickname,
      android.widget.TextView homeText27,
      android.widget.TextView homeText40,
      android.view.View statsSection,
      android.view.View homeView73,
      android.view.View homeView70,
      android.view.View homeView68,
      android.view.View homeView71,
      android.view.View actionsSection,
      android.view.View homeView69,
      android.view.View orderSection,
      android.view.View readyView,
      android.view.View homeView67,
      android.view.View homeView74,
      android.view.View homeView65,
      android.view.View homeView66,
      android.view.View homeView72,
      android.view.View aboutButton,
      android.view.View eventCodeButton,
      android.view.View myRewardsButton,
      android.view.View helpButton,
      android.view.View inviteFriendsButton,
      android.view.View favoritesButton,
      android.view.View myOrderButton,
      android.view.View settingsButton,
      android.view.View rewardsButton,
      android.view.View vipMemberButton,
      android.view.View feedbackButton,
      android.widget.Space homeSpace) {
    // The base stores the root and the component first; each field below is then set once, and
    // final stops any later reassignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.historyView = historyView;
    this.favoriteView = favoriteView;
    this.homeGroup = homeGroup;
    this.homeImage41 = homeImage41;
    this.homeImage35 = homeImage35;
    this.homeImage30 = homeImage30;
    this.vipBadge = vipBadge;
    this.homeImage19 = homeImage19;
    this.homeImage37 = homeImage37;
    this.homeImage32 = homeImage32;
    this.homeImage28 = homeImage28;
    this.homeImage21 = homeImage21;
    this.homeImage43 = homeImage43;
    this.homeImage24 = homeImage24;
    this.homeImage45 = homeImage45;
    this.avatar = avatar;
    this.homeImage25 = homeImage25;
    this.wechatButton = wechatButton;
    this.homeImage39 = homeImage39;
    this.facebookButton = facebookButton;
    this.emailVerifyEntry = emailVerifyEntry;
    this.loginEntry = loginEntry;
    this.homeProgressBar = homeProgressBar;
    this.loginHint = loginHint;
    this.favoriteContainer = favoriteContainer;
    this.historyContainer = historyContainer;
    this.homeRoundLayout = homeRoundLayout;
    this.scrollView = scrollView;
    this.homeText42 = homeText42;
    this.homeText36 = homeText36;
    this.homeText31 = homeText31;
    this.vipStatusText = vipStatusText;
    this.homeText38 = homeText38;
    this.homeText33 = homeText33;
    this.homeText34 = homeText34;
    this.emailLoginButton = emailLoginButton;
    this.homeText56 = homeText56;
    this.homeText48 = homeText48;
    this.homeText29 = homeText29;
    this.signUpText = signUpText;
    this.loginButton = loginButton;
    this.levelText = levelText;
    this.homeText44 = homeText44;
    this.pointsText = pointsText;
    this.homeText55 = homeText55;
    this.homeText26 = homeText26;
    this.nickname = nickname;
    this.homeText27 = homeText27;
    this.homeText40 = homeText40;
    this.statsSection = statsSection;
    this.homeView73 = homeView73;
    this.homeView70 = homeView70;
    this.homeView68 = homeView68;
    this.homeView71 = homeView71;
    this.actionsSection = actionsSection;
    this.homeView69 = homeView69;
    this.orderSection = orderSection;
    this.readyView = readyView;
    this.homeView67 = homeView67;
    this.homeView74 = homeView74;
    this.homeView65 = homeView65;
    this.homeView66 = homeView66;
    this.homeView72 = homeView72;
    this.aboutButton = aboutButton;
    this.eventCodeButton = eventCodeButton;
    this.myRewardsButton = myRewardsButton;
    this.helpButton = helpButton;
    this.inviteFriendsButton = inviteFriendsButton;
    this.favoritesButton = favoritesButton;
    this.myOrderButton = myOrderButton;
    this.settingsButton = settingsButton;
    this.rewardsButton = rewardsButton;
    this.vipMemberButton = vipMemberButton;
    this.feedbackButton = feedbackButton;
    this.homeSpace = homeSpace;
  }

  /**
   * Abstract; each subclass decides how the model is stored and bound, and a null model is allowed
   * by the annotation.
   */
  public abstract void setViewModel(@Nullable com.drabevel.module_me.MeViewModel viewModel);

  /**
   * Binds with no binding component and casts the result to this type; the view must come from the
   * res.Layouts.meFragment layout for the cast to hold.
   */
  public static HomeBindingBase bind(@NonNull View view) {
    return (HomeBindingBase) bind(null, view, res.Layouts.meFragment);
  }
}
