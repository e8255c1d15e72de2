/*
 * Declares the settings screen's binding: one final field per view, plus a SettingViewModel
 * variable. A concrete subclass passes the views it found to the protected constructor, which
 * stores each in the field at the same position; nothing here reads or binds them. Rows are
 * numbered one to nine, and each row has its own icon, text, value, switch, group and divider
 * fields wherever the layout has them.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.drabevel.common.widget.CustomSwitchButton;
import com.drabevel.lib_ucenter.view.HXProgressBar;
import com.drabevel.module_me.page.setting.SettingViewModel;

/**
 * Base of SettingBinding (layout activity_setting): the settings screen's rows, icons, values,
 * switches and dividers, named after their view ids, in the order the implementation passes them.
 */
public abstract class SettingBaseBinding extends ViewDataBinding {
    /**
     * settingBack sits apart from the numbered rows and comes first in the constructor's argument
     * list.
     */
    public final ImageView settingBack;
    /**
     * Each row from one to nine has an icon; settingRowSevenExtraIcon and settingRowSevenExtraText
     * are a second icon and text beside row seven's.
     */
    public final ImageView settingRowEightIcon;
    public final ImageView settingRowSevenIcon;
    public final ImageView settingRowSixIcon;
    public final ImageView settingRowOneIcon;
    public final ImageView settingRowFiveIcon;
    public final ImageView settingRowNineIcon;
    public final ImageView settingRowTwoIcon;
    public final ImageView settingRowSevenExtraIcon;
    public final ImageView settingRowThreeIcon;
    public final ImageView settingRowFourIcon;
    /**
     * Only rows two and three have a Group. A Group's visibility applies to every view it
     * references, so one call shows or hides all of them.
     */
    public final Group settingRowTwoGroup;
    public final Group settingRowThreeGroup;
    /**
     * Only rows two, three and four have a switch; all three share the CustomSwitchButton type.
     */
    public final CustomSwitchButton settingRowTwoSwitch;
    public final CustomSwitchButton settingRowThreeSwitch;
    public final CustomSwitchButton settingRowFourSwitch;
    /**
     * Rows three to seven each carry a Text and a Value TextView, while rows one, two, eight and
     * nine have a Text one only.
     */
    public final TextView settingRowEightText;
    public final TextView settingRowSevenText;
    public final TextView settingRowSevenExtraText;
    public final TextView settingRowSevenValue;
    public final TextView settingRowSixText;
    public final TextView settingRowSixValue;
    public final TextView settingRowFiveValue;
    public final TextView settingRowOneText;
    public final TextView settingRowFiveText;
    public final TextView settingRowNineText;
    public final TextView settingRowTwoText;
    public final TextView settingRowThreeText;
    public final TextView settingRowThreeValue;
    /**
     * The screen title is a TextView apart from the rows.
     */
    public final TextView settingTitle;
    public final TextView settingRowFourText;
    public final TextView settingRowFourValue;
    /**
     * There are ten settingLine views for nine rows; settingLineTen has no row of the same number.
     */
    public final View settingLineEight;
    public final View settingLineSeven;
    public final View settingLineSix;
    public final View settingLineOne;
    public final View settingLineFive;
    /**
     * Each whole row is typed as plain View, so only View methods such as click listeners and
     * visibility are available without a cast.
     */
    public final View settingRowEight;
    public final View settingRowSeven;
    public final View settingRowSix;
    public final View settingRowOne;
    public final View settingRowFive;
    public final View settingRowNine;
    public final View settingRowTwo;
    public final View settingRowThree;
    public final View settingRowFour;
    /**
     * Typed as View, so the title bar's own class is not known here.
     */
    public final View titleBar;
    public final View settingLineNine;
    public final View settingLineTwo;
    public final View settingLineThree;
    public final View settingLineFour;
    public final View settingLineTen;
    /**
     * settingProgress has its own HXProgressBar type and is the last constructor argument.
     */
    public final HXProgressBar settingProgress;

    /**
     * Public, not final and without a setter, so any code may assign it. It is null until
     * something does, and assigning the field alone schedules no rebind.
     */
    public SettingViewModel viewModel;

    /**
     * Protected; views must arrive in exactly this order, because most arguments share ImageView,
     * TextView or View types and a swap would still compile. localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected SettingBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView settingBack,
            ImageView settingRowEightIcon,
            ImageView settingRowSevenIcon,
            ImageView settingRowSixIcon,
            ImageView settingRowOneIcon,
            ImageView settingRowFiveIcon,
            ImageView settingRowNineIcon,
            ImageView settingRowTwoIcon,
            ImageView settingRowSevenExtraIcon,
            ImageView settingRowThreeIcon,
            ImageView settingRowFourIcon,
            Group settingRowTwoGroup,
            Group settingRowThreeGroup,
            CustomSwitchButton settingRowTwoSwitch,
            CustomSwitchButton settingRowThreeSwitch,
            CustomSwitchButton settingRowFourSwitch,
            TextView settingRowEightText,
            TextView settingRowSevenText,
            TextView settingRowSevenExtraText,
            TextView settingRowSevenValue,
            TextView settingRowSixText,
            TextView settingRowSixValue,
            TextView settingRowFiveValue,
            TextView settingRowOneText,
            TextView settingRowFiveText,
            TextView settingRowNineText,
            TextView settingRowTwoText,
            TextView settingRowThreeText,
            TextView settingRowThreeValue,
            TextView settingTitle,
            TextView settingRowFourText,
            TextView settingRowFourValue,
            View settingLineEight,
            View settingLineSeven,
            View settingLineSix,
            View settingLineOne,
            View settingLineFive,
            View settingRowEight,
            View settingRowSeven,
            View settingRowSix,
            View settingRowOne,
            View settingRowFive,
            View settingRowNine,
            View settingRowTwo,
            View settingRowThree,
            View settingRowFour,
            View titleBar,
            View settingLineNine,
            View settingLineTwo,
            View settingLineThree,
            View settingLineFour,
            View settingLineTen,
            HXProgressBar settingProgress) {
        super(bindingComponent, root, localFieldCount);
        this.settingBack = settingBack;
        this.settingRowEightIcon = settingRowEightIcon;
        this.settingRowSevenIcon = settingRowSevenIcon;
        this.settingRowSixIcon = settingRowSixIcon;
        this.settingRowOneIcon = settingRowOneIcon;
        this.settingRowFiveIcon = settingRowFiveIcon;
        this.settingRowNineIcon = settingRowNineIcon;
        this.settingRowTwoIcon = settingRowTwoIcon;
        this.settingRowSevenExtraIcon = settingRowSevenExtraIcon;
        this.settingRowThreeIcon = settingRowThreeIcon;
        this.settingRowFourIcon = settingRowFourIcon;
        this.settingRowTwoGroup = settingRowTwoGroup;
        this.settingRowThreeGroup = settingRowThreeGroup;
        this.settingRowTwoSwitch = settingRowTwoSwitch;
        this.settingRowThreeSwitch = settingRowThreeSwitch;
        this.settingRowFourSwitch = settingRowFourSwitch;
        this.settingRowEightText = settingRowEightText;
        this.settingRowSevenText = settingRowSevenText;
        this.settingRowSevenExtraText = settingRowSevenExtraText;
        this.settingRowSevenValue = settingRowSevenValue;
        this.settingRowSixText = settingRowSixText;
        this.settingRowSixValue = settingRowSixValue;
        this.settingRowFiveValue = settingRowFiveValue;
        this.settingRowOneText = settingRowOneText;
        this.settingRowFiveText = settingRowFiveText;
        this.settingRowNineText = settingRowNineText;
        this.settingRowTwoText = settingRowTwoText;
        this.settingRowThreeText = settingRowThreeText;
        this.settingRowThreeValue = settingRowThreeValue;
        this.settingTitle = settingTitle;
        this.settingRowFourText = settingRowFourText;
        this.settingRowFourValue = settingRowFourValue;
        this.settingLineEight = settingLineEight;
        this.settingLineSeven = settingLineSeven;
        this.settingLineSix = settingLineSix;
        this.settingLineOne = settingLineOne;
        this.settingLineFive = settingLineFive;
        this.settingRowEight = settingRowEight;
        this.settingRowSeven = settingRowSeven;
        this.settingRowSix = settingRowSix;
        this.settingRowOne = settingRowOne;
        this.settingRowFive = settingRowFive;
        this.settingRowNine = settingRowNine;
        this.settingRowTwo = settingRowTwo;
        this.settingRowThree = settingRowThree;
        this.settingRowFour = settingRowFour;
        this.titleBar = titleBar;
        this.settingLineNine = settingLineNine;
        this.settingLineTwo = settingLineTwo;
        this.settingLineThree = settingLineThree;
        this.settingLineFour = settingLineFour;
        this.settingLineTen = settingLineTen;
        this.settingProgress = settingProgress;
    }
}
