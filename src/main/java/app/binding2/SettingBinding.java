package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import app.res.ResFinal;
import app.res.ResIf;

import com.drabevel.common.widget.CustomSwitchButton;
import com.drabevel.lib_ucenter.view.HXProgressBar;
import com.drabevel.module_me.page.setting.SettingViewModel;

/**
 * Binds the settings screen layout: every view with an id is looked up once and handed to the base
 * class as a typed field; no binding expressions are evaluated.
 */
public class SettingBinding extends SettingBaseBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is reserved for the root,
     * so slots run from 1 to 53.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the second constructor reads, or a view lands
        // in the wrong field or a cast fails.
        sViewsWithIds.put(ResFinal.titleBar, 1);
        sViewsWithIds.put(ResFinal.settingBack, 2);
        sViewsWithIds.put(ResFinal.settingTitle, 3);
        sViewsWithIds.put(ResFinal.settingRowOne, 4);
        sViewsWithIds.put(ResFinal.settingRowOneIcon, 5);
        sViewsWithIds.put(ResFinal.settingRowOneText, 6);
        sViewsWithIds.put(ResFinal.settingRowTwo, 7);
        sViewsWithIds.put(ResFinal.settingRowTwoIcon, 8);
        sViewsWithIds.put(ResFinal.settingRowTwoText, 9);
        sViewsWithIds.put(ResFinal.settingRowTwoSwitch, 10);
        sViewsWithIds.put(ResFinal.settingRowTwoGroup, 11);
        sViewsWithIds.put(ResFinal.settingRowThree, 12);
        sViewsWithIds.put(ResFinal.settingRowThreeIcon, 13);
        sViewsWithIds.put(ResFinal.settingRowThreeText, 14);
        sViewsWithIds.put(ResFinal.settingRowThreeValue, 15);
        sViewsWithIds.put(ResFinal.settingRowThreeSwitch, 16);
        sViewsWithIds.put(ResFinal.settingRowThreeGroup, 17);
        sViewsWithIds.put(ResFinal.settingRowFour, 18);
        sViewsWithIds.put(ResFinal.settingRowFourIcon, 19);
        sViewsWithIds.put(ResFinal.settingRowFourText, 20);
        sViewsWithIds.put(ResFinal.settingRowFourValue, 21);
        sViewsWithIds.put(ResFinal.settingRowFourSwitch, 22);
        sViewsWithIds.put(ResFinal.settingRowFive, 23);
        sViewsWithIds.put(ResFinal.settingRowFiveIcon, 24);
        sViewsWithIds.put(ResFinal.settingRowFiveText, 25);
        sViewsWithIds.put(ResFinal.settingRowFiveValue, 26);
        sViewsWithIds.put(ResFinal.settingRowSix, 27);
        sViewsWithIds.put(ResFinal.settingRowSixIcon, 28);
        sViewsWithIds.put(ResFinal.settingRowSixText, 29);
        sViewsWithIds.put(ResFinal.settingRowSixValue, 30);
        sViewsWithIds.put(ResFinal.settingRowSeven, 31);
        sViewsWithIds.put(ResFinal.settingRowSevenIcon, 32);
        sViewsWithIds.put(ResFinal.settingRowSevenText, 33);
        sViewsWithIds.put(ResFinal.settingRowSevenValue, 34);
        sViewsWithIds.put(ResFinal.settingRowSevenExtraIcon, 35);
        sViewsWithIds.put(ResFinal.settingRowSevenExtraText, 36);
        sViewsWithIds.put(ResFinal.settingRowEight, 37);
        sViewsWithIds.put(ResFinal.settingRowEightIcon, 38);
        sViewsWithIds.put(ResFinal.settingRowEightText, 39);
        sViewsWithIds.put(ResFinal.settingRowNine, 40);
        sViewsWithIds.put(ResFinal.settingRowNineIcon, 41);
        sViewsWithIds.put(ResFinal.settingRowNineText, 42);
        sViewsWithIds.put(ResFinal.settingLineOne, 43);
        sViewsWithIds.put(ResFinal.settingLineTwo, 44);
        sViewsWithIds.put(ResFinal.settingLineThree, 45);
        sViewsWithIds.put(ResFinal.settingLineFour, 46);
        sViewsWithIds.put(ResFinal.settingLineFive, 47);
        sViewsWithIds.put(ResFinal.settingLineSix, 48);
        sViewsWithIds.put(ResFinal.settingLineSeven, 49);
        sViewsWithIds.put(ResFinal.settingLineEight, 50);
        sViewsWithIds.put(ResFinal.settingLineNine, 51);
        sViewsWithIds.put(ResFinal.settingLineTen, 52);
        sViewsWithIds.put(ResFinal.settingProgress, 53);
    }
    // views
    public final ConstraintLayout mRoot;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        // 54 is the array size: root slot 0 plus the 53 mapped views; it must grow whenever a
        // mapping is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor's parameter list, not slot order, so each cast
     * pairs a slot with the field in that position.
     */
    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The root clears its tag so it is not taken for a binding-expression view; setRootTag
        // then marks the root as owned by this binding.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings runs, even though it has nothing to set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Stores the model without marking anything dirty, because no view reads from it.
     */
    public void setModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only dirty bit used; any nonzero value means a pending rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was ignored.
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
            // Only clears the flags; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
