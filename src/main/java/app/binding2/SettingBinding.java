/*
 * Binds the settings screen by locating fifty-four views, handing fifty-three of them to
 * SettingBaseBinding and keeping the root ConstraintLayout itself. The static table sends each id
 * to a fixed slot. The short constructor builds the array, and the long one casts every slot
 * except 0 into the superclass parameter list. The binding attaches nothing and sets no values:
 * executeBindings only clears the dirty flags, and setModel only stores the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.res.ResViewIds;
import app.res.ResIf;

import com.drabevel.common.widget.CustomSwitchButton;
import com.drabevel.lib_ucenter.view.HXProgressBar;
import com.drabevel.module_me.page.setting.SettingViewModel;

public class SettingBinding extends SettingBaseBinding {

    /**
     * Slots 1 to 53 are assigned in order, with no gap and no repeat. Slot 0 is reserved for the
     * root and is absent here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResViewIds.titleBar, 1);
        sViewsWithIds.put(ResViewIds.settingBack, 2);
        sViewsWithIds.put(ResViewIds.settingTitle, 3);
        sViewsWithIds.put(ResViewIds.settingRowOne, 4);
        sViewsWithIds.put(ResViewIds.settingRowOneIcon, 5);
        sViewsWithIds.put(ResViewIds.settingRowOneText, 6);
        sViewsWithIds.put(ResViewIds.settingRowTwo, 7);
        sViewsWithIds.put(ResViewIds.settingRowTwoIcon, 8);
        sViewsWithIds.put(ResViewIds.settingRowTwoText, 9);
        sViewsWithIds.put(ResViewIds.settingRowTwoSwitch, 10);
        sViewsWithIds.put(ResViewIds.settingRowTwoGroup, 11);
        sViewsWithIds.put(ResViewIds.settingRowThree, 12);
        sViewsWithIds.put(ResViewIds.settingRowThreeIcon, 13);
        sViewsWithIds.put(ResViewIds.settingRowThreeText, 14);
        sViewsWithIds.put(ResViewIds.settingRowThreeValue, 15);
        sViewsWithIds.put(ResViewIds.settingRowThreeSwitch, 16);
        sViewsWithIds.put(ResViewIds.settingRowThreeGroup, 17);
        sViewsWithIds.put(ResViewIds.settingRowFour, 18);
        sViewsWithIds.put(ResViewIds.settingRowFourIcon, 19);
        sViewsWithIds.put(ResViewIds.settingRowFourText, 20);
        sViewsWithIds.put(ResViewIds.settingRowFourValue, 21);
        sViewsWithIds.put(ResViewIds.settingRowFourSwitch, 22);
        sViewsWithIds.put(ResViewIds.settingRowFive, 23);
        sViewsWithIds.put(ResViewIds.settingRowFiveIcon, 24);
        sViewsWithIds.put(ResViewIds.settingRowFiveText, 25);
        sViewsWithIds.put(ResViewIds.settingRowFiveValue, 26);
        sViewsWithIds.put(ResViewIds.settingRowSix, 27);
        sViewsWithIds.put(ResViewIds.settingRowSixIcon, 28);
        sViewsWithIds.put(ResViewIds.settingRowSixText, 29);
        sViewsWithIds.put(ResViewIds.settingRowSixValue, 30);
        sViewsWithIds.put(ResViewIds.settingRowSeven, 31);
        sViewsWithIds.put(ResViewIds.settingRowSevenIcon, 32);
        sViewsWithIds.put(ResViewIds.settingRowSevenText, 33);
        sViewsWithIds.put(ResViewIds.settingRowSevenValue, 34);
        sViewsWithIds.put(ResViewIds.settingRowSevenExtraIcon, 35);
        sViewsWithIds.put(ResViewIds.settingRowSevenExtraText, 36);
        sViewsWithIds.put(ResViewIds.settingRowEight, 37);
        sViewsWithIds.put(ResViewIds.settingRowEightIcon, 38);
        sViewsWithIds.put(ResViewIds.settingRowEightText, 39);
        sViewsWithIds.put(ResViewIds.settingRowNine, 40);
        sViewsWithIds.put(ResViewIds.settingRowNineIcon, 41);
        sViewsWithIds.put(ResViewIds.settingRowNineText, 42);
        sViewsWithIds.put(ResViewIds.settingLineOne, 43);
        sViewsWithIds.put(ResViewIds.settingLineTwo, 44);
        sViewsWithIds.put(ResViewIds.settingLineThree, 45);
        sViewsWithIds.put(ResViewIds.settingLineFour, 46);
        sViewsWithIds.put(ResViewIds.settingLineFive, 47);
        sViewsWithIds.put(ResViewIds.settingLineSix, 48);
        sViewsWithIds.put(ResViewIds.settingLineSeven, 49);
        sViewsWithIds.put(ResViewIds.settingLineEight, 50);
        sViewsWithIds.put(ResViewIds.settingLineNine, 51);
        sViewsWithIds.put(ResViewIds.settingLineTen, 52);
        sViewsWithIds.put(ResViewIds.settingProgress, 53);
    }
    // views
    public final ConstraintLayout mRoot;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        // Fifty-four is the highest slot, 53, plus one. Adding a view to the table means raising
        // this count, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }
    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow SettingBaseBinding's parameter order, not slot order, so each cast type
        // must match the view at that slot. Slot 2 goes first as an ImageView, slots 11 and 17 go
        // as Group, slots 10, 16 and 22 go as CustomSwitchButton, and slot 53 goes last as
        // HXProgressBar. A mismatched type fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[38]
            , (ImageView) bindings[32]
            , (ImageView) bindings[28]
            , (ImageView) bindings[5]
            , (ImageView) bindings[24]
            , (ImageView) bindings[41]
            , (ImageView) bindings[8]
            , (ImageView) bindings[35]
            , (ImageView) bindings[13]
            , (ImageView) bindings[19]
            , (Group) bindings[11]
            , (Group) bindings[17]
            , (CustomSwitchButton) bindings[10]
            , (CustomSwitchButton) bindings[16]
            , (CustomSwitchButton) bindings[22]
            , (TextView) bindings[39]
            , (TextView) bindings[33]
            , (TextView) bindings[36]
            , (TextView) bindings[34]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[26]
            , (TextView) bindings[6]
            , (TextView) bindings[25]
            , (TextView) bindings[42]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (View) bindings[50]
            , (View) bindings[49]
            , (View) bindings[48]
            , (View) bindings[43]
            , (View) bindings[47]
            , (View) bindings[37]
            , (View) bindings[31]
            , (View) bindings[27]
            , (View) bindings[4]
            , (View) bindings[23]
            , (View) bindings[40]
            , (View) bindings[7]
            , (View) bindings[12]
            , (View) bindings[18]
            , (View) bindings[1]
            , (View) bindings[51]
            , (View) bindings[44]
            , (View) bindings[45]
            , (View) bindings[46]
            , (View) bindings[52]
            , (HXProgressBar) bindings[53]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's tag, and then setRootTag records this binding on the root so it can be
        // found from the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, replacing the all-ones value from the field
        // initializer.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is zero, so no change
        // is ever handled.
        return false;
    }

    /**
     * setVariable routes the viewModel id here. The method writes the inherited field without
     * marking anything dirty or requesting a rebind.
     */
    public void setModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set. After construction that is bit 0x2, which stays set
        // until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel id is accepted, and other ids return false so the caller knows
        // nothing was set. An object of another type passed under that id fails the cast.
        boolean variableSet = true;
        if (ResIf.viewModel == variableId) {
            setModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Consumes the pending bits without touching any view, so a rebind changes nothing
            // visible.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
