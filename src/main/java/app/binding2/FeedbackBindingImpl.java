/*
 * Connects a layout rooted in a LinearLayout to LoginBaseBinding: mapBindings fills an eight-slot
 * array using the static id table, and the second constructor casts the slots into the parent's
 * constructor parameters. It runs the same flag handshake: invalidateAll sets a bit and requests a
 * rebind, hasPendingBindings reports the bit, and executeBindings clears it.
 */
package app.binding2;

import android.view.View;

import feedback.FeedbackViewModel;
import res.BindingIds;
import res.ViewIds;

public class FeedbackBindingImpl extends LoginBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.feedbackLayout, 1);
        sViewsWithIds.put(ViewIds.feedbackSecondText, 2);
        // feedbackInput takes slot 3, so bindings[3] is cast to EditText and becomes the first
        // view argument passed to LoginBaseBinding.
        sViewsWithIds.put(ViewIds.feedbackInput, 3);
        sViewsWithIds.put(ViewIds.feedbackView, 4);
        sViewsWithIds.put(ViewIds.feedbackRoundText, 5);
        sViewsWithIds.put(ViewIds.feedbackFirstText, 6);
        sViewsWithIds.put(ViewIds.feedbackProgressBar, 7);
    }
    public final android.widget.LinearLayout linearLayout;
    // dirty flag
    public  long dirtyFlags = -1;
    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.drabevel.common.widget.HXRoundTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 from the dirtyFlags initializer with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; the cast throws ClassCastException for any other type
        // but lets null through.
        if (BindingIds.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FeedbackViewModel ViewModel) {
        // The value goes into loginViewModel, inherited from LoginBaseBinding; no flag is raised,
        // so this call does not cause a rebind.
        this.loginViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags to 0 is all this does; hasPendingBindings then returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
