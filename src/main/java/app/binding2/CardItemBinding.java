/*
 * Binds a card item layout by locating fourteen views, handing thirteen of them to
 * AccountBaseBinding and keeping the root ConstraintLayout itself. It sets no listeners and no
 * view values, since executeBindings only clears the dirty flags. The binding therefore works as a
 * typed holder of the views and of a CaseViewModel reference.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ResViewIds;
import app.res.ResIf;
import app.viewmodel.compat.CaseViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.common.widget.MatchWImageView;

public class CardItemBinding extends AccountBaseBinding {

    /**
     * Maps each view id to its slot in the fourteen-slot array. Slot 0 is the root and is not in
     * this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResViewIds.cardHeader, 1);
        sViewsWithIds.put(ResViewIds.cardDividerTop, 2);
        sViewsWithIds.put(ResViewIds.cardBack, 3);
        sViewsWithIds.put(ResViewIds.cardDividerBottom, 4);
        sViewsWithIds.put(ResViewIds.cardLeftLayout, 5);
        sViewsWithIds.put(ResViewIds.cardTitle, 6);
        sViewsWithIds.put(ResViewIds.cardRightLayout, 7);
        sViewsWithIds.put(ResViewIds.cardSubtitle, 8);
        sViewsWithIds.put(ResViewIds.cardTag, 9);
        sViewsWithIds.put(ResViewIds.cardClose, 10);
        sViewsWithIds.put(ResViewIds.cardContent, 11);
        sViewsWithIds.put(ResViewIds.cardLogo, 12);
        sViewsWithIds.put(ResViewIds.cardAvatar, 13);
    }
    // views
    public final ConstraintLayout mRoot;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen is the thirteen mapped ids plus the root slot. A new id added to the table
        // needs this count raised to stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow AccountBaseBinding's parameter order, not slot order: slot 3 becomes
        // backImage, slot 10 becomes closeImage and slot 1 becomes headerLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[11]
            , (MatchWImageView) bindings[12]
            , (RelativeLayout) bindings[1]
            , (HXRoundTextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (View) bindings[2]
            , (View) bindings[4]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root's tag, and then setRootTag records this binding on the root view.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(CaseViewModel viewModel) {
        // Writes the inherited field without marking anything dirty. executeBindings never reads
        // it.
        this.viewModel = viewModel;
    }
    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        if (ResIf.viewModel == variableId) {
            setViewModel((CaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every flag, so hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
