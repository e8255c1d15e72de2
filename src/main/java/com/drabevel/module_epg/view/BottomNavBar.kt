/*
 * Bottom radio-button tab bar, bound to a layout through BaseBindingView with a ToastViewModel
 * taken from the hosting activity. afterInit stores the binding and draws the third tab's icon and
 * label for the current login state. It plays a tab icon's animation whenever the checked id
 * changes, and redraws the third tab whenever the login state changes. checkTab, getMeBtn and
 * setTabVisible go through the stored binding, so before afterInit they do nothing or return null.
 */
package com.drabevel.module_epg.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import app.auth.UserSession
import app.binding4.RadioGroupBinding
import app.viewmodel.ToastViewModel
import app.resids.LayoutIds
import app.resids.DrawableIds
import app.resids.FlagIds
import app.resids.StringIds
import app.state.BaseBindingView
import app.state.BindingConfig
import app.util2.dp2px
import com.drabevel.module_epg.page.EPGActivity

class BottomNavBar(context: Context, attrs: AttributeSet?) :
    BaseBindingView(context, attrs) {

    /**
     * dataBindingConfig and afterInit read this field, so setupViews must assign it first;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mState: ToastViewModel
    private var navBinding: RadioGroupBinding?=null


    override val dataBindingConfig: BindingConfig
        get() = BindingConfig(LayoutIds.bottomNavBar, FlagIds.viewModel, mState)

    override fun setupViews() {
        mState = getActivityViewModel(ToastViewModel::class.java)
    }


    override fun afterInit() {
        navBinding = binding as RadioGroupBinding
        updateTabIcons()
        // The context is cast to EPGActivity to act as the lifecycle owner, so this view must be
        // inflated with that activity as its context.
        mState.checkedId.observe(context as EPGActivity) {
            playIconAnimation(it)
        }

        UserSession.getLoginStateLive().observe(mActivity) {
            updateTabIcons()
        }
    }

    /**
     * 播放指定 tab 图标的动画
     */
    private fun playIconAnimation(i:Int) {
        val compoundDrawables = findViewById<RadioButton>(i).compoundDrawables
        // Index 1 of compoundDrawables is the top drawable, which is where updateTabIcons puts its
        // selector. Its current child belongs to the checked state and is started only if it is an
        // AnimationDrawable.
        val iconDrawable = compoundDrawables[1]

        if (iconDrawable != null) {
            // 如果图标是动画 drawable，则启动动画
            if (iconDrawable.current is AnimationDrawable) {
                (iconDrawable.current as AnimationDrawable).start()
            }
        }
    }

    fun checkTab(bottomTabId:Int) {
        navBinding?.radioGroup?.check(bottomTabId)
    }

    fun getMeBtn():RadioButton? {
        return navBinding?.radioThree
    }



    /**
     * 更新底部tab图标
     */
    private fun updateTabIcons() {
        // 更新第三个tab的图标
        val iconSelector = StateListDrawable()

        if (UserSession.isLoggedIn()) {
            iconSelector.addState(intArrayOf(android.R.attr.state_checked), resources.getDrawable(
                DrawableIds.meLoggedInChecked
            ))
            iconSelector.addState(intArrayOf(-android.R.attr.state_checked), resources.getDrawable(
                DrawableIds.meLoggedInUnchecked
            ))
            // setCompoundDrawables uses the drawable's own bounds, which start out empty, so a
            // 32dp square is set before attaching.
            val iconWidth = dp2px(context, 32F)
            iconSelector.setBounds(0, 0, iconWidth, dp2px(context, 32F))
            navBinding?.radioThree?.setCompoundDrawables(null, iconSelector, null, null)


            navBinding?.radioThree?.text = resources.getString(
                StringIds.meLoggedIn
            )
        } else {
            iconSelector.addState(intArrayOf(android.R.attr.state_checked), resources.getDrawable(
                DrawableIds.meLoggedOutChecked
            ))
            iconSelector.addState(intArrayOf(-android.R.attr.state_checked), resources.getDrawable(
                DrawableIds.meLoggedOutUnchecked
            ))
            val iconWidth = dp2px(context, 32F)
            iconSelector.setBounds(0, 0, iconWidth, dp2px(context, 32F))
            navBinding?.radioThree?.setCompoundDrawables(null, iconSelector, null, null)

            navBinding?.radioThree?.text = resources.getString(
                StringIds.meLoggedOut
            )
        }
    }


    /**
     * 显示/隐藏底部栏
     */
    public fun setTabVisible(visible:Boolean) {
        // GONE, unlike INVISIBLE, also frees the bar's layout space.
        navBinding?.rootView?.visibility = if (visible) View.VISIBLE else View.GONE
    }


}
