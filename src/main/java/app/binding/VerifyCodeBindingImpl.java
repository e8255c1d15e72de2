/*
 * Keeps the verification-code screen in step with three LiveData of a VerifyCodeViewModel and
 * sends five view clicks to an Actions listener. Bits are 0x1 for the code, 0x2 for the
 * send-button text, 0x4 for the resend flag, 0x8 for viewModel, 0x10 for listener and 0x20 for a
 * full rebind. Setters and onFieldChange raise bits and request a rebind. executeBindings takes
 * and clears them and updates only the affected views, while mTextCallback carries the typed code
 * back into the verification-code LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.handler.ClickHandler;
import app.resources.FlagConstants;
import app.resources.ViewResIds;
import app.state.ObservableValue;
import app.login.VerifyCodeViewModel;

import com.drabevel.common.widget.HXRoundTextView;
import com.drabevel.lib_ucenter.page.VerifyCodeActivity;
import com.drabevel.lib_ucenter.view.VerifyCodeView;

import ui.binding.VerifyCodeBindings;
import ui.binding.ViewBindings;

public class VerifyCodeBindingImpl extends VerifyCodeBinding implements ClickHandler.BindingVariableHandler {

    /**
     * Ids 1 to 5 pick the Actions method in onInternalClick. executeBindings gives id 1 to mRoot,
     * 2 to divider, 3 to phoneText, 4 to titleText and 5 to descriptionText.
     */
    public final View.OnClickListener mClickListener5;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;
    public final View.OnClickListener mClickListener4;
    public final View.OnClickListener mClickListener3;
    /**
     * Slot 0 of the bindings array. It receives a click listener, so a tap on the root's own area
     * calls openHelp.
     */
    public final ConstraintLayout mRoot;
    // writes the code typed into the code view back into the view model
    public androidx.databinding.InverseBindingListener mTextCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getVerificationCode is both the target here and the source that setPhoneCode pushes
            // into codeInputView, so one edit can travel out and back through the same LiveData.
            String callbackArg_0 = VerifyCodeBindings.getPhoneCode(codeInputView);
            VerifyCodeViewModel tvm = viewModel;
            MutableLiveData tObservable = null;

            if ((tvm != null)) {
                tObservable = tvm.getVerificationCode();

                if (tObservable != null) {
                    tObservable.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Every bit is set until invalidateAll in the constructor replaces them with 0x20.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 6 to 9 hold views found only by id, which is why mapBindings is sized at 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.guidelineVerifyCode, 6);
        sViewsWithIds.put(ViewResIds.textVerifyCodeLabel, 7);
        sViewsWithIds.put(ViewResIds.textVerifyCodeHint, 8);
        sViewsWithIds.put(ViewResIds.textVerifyCodeTip, 9);
    }

    public VerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public VerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching the three cases of onFieldChange. Slot 3 is
        // cast to the VerifyCodeView that becomes codeInputView.
        super(bindingComponent, root, 3
                , (View) bindings[1]
                , (HXRoundTextView) bindings[4]
                , (VerifyCodeView) bindings[3]
                , (Guideline) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.codeInputView.setTag(null);
        this.phoneText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.mClickListener5 = new app.handler.ClickHandler(this, 5);
        this.mClickListener1 = new app.handler.ClickHandler(this, 1);
        this.mClickListener2 = new app.handler.ClickHandler(this, 2);
        this.mClickListener4 = new app.handler.ClickHandler(this, 4);
        this.mClickListener3 = new app.handler.ClickHandler(this, 3);
        // Runs after every listener exists, because the first pass attaches them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. It appears in every mask in executeBindings, so this
            // one assignment makes the next pass redo everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 0x20 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids. An object of the wrong type for a known id throws in the
        // cast.
        boolean variableSet = true;
        if (FlagConstants.viewModel == variableId) {
            setViewModel((VerifyCodeViewModel) variable);
        } else if (FlagConstants.listener == variableId) {
            setListener((VerifyCodeActivity.Actions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VerifyCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in the 0x29, 0x2a and 0x2c masks, so a new model re-reads and re-registers
            // all three LiveData, or registers null if it is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(FlagConstants.viewModel);
        super.requestRebind();
    }

    public void setListener(VerifyCodeActivity.Actions Listener) {
        this.listener = Listener;
        synchronized (this) {
            // No mask in executeBindings includes 0x10. A new listener is picked up because
            // onInternalClick reads the field at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(FlagConstants.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case order gives the code bit 0x1, the message bit 0x2 and the resend bit 0x4. Each
        // index matches the one passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCode((ObservableValue<String>) object, fieldId);
            case 1:
                return onChangeViewModelMessage((ObservableValue<String>) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((ObservableValue<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelCode(ObservableValue<String> ViewModelCode, int fieldId) {
        // Only the catch-all property id counts. Other ids return false and leave the flags alone.
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableValue<String> ViewModelMessage, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableValue<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == FlagConstants.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing under one lock lets bits raised during this pass survive for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCodeGet = null;
        LiveData viewModelCode = null;
        String viewModelMessageGet = null;
        LiveData viewModelMessage = null;
        LiveData viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        VerifyCodeViewModel viewModel = this.viewModel;

        // 0x2f covers every bit except the listener's 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.code
                    if (viewModel != null) {
                        viewModelCode = viewModel.getVerificationCode();
                    }
                    // Index 0 links this LiveData to bit 0x1.
                    updateLiveDataRegistration(0, viewModelCode);


                if (viewModelCode != null) {
                    viewModelCodeGet = (String) viewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel.message
                    if (viewModel != null) {
                        // The message bit is backed by getSendButtonText. Its value is shown on
                        // titleText.
                        viewModelMessage = viewModel.getSendButtonText();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);


                if (viewModelMessage != null) {
                    viewModelMessageGet = (String) viewModelMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel.enabled
                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getResendEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                // A null LiveData or a null value unboxes to false.
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);
            }
        }
        // listeners and the text watcher are attached only on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {

            // These five listeners and the code-input watcher are set only on a full rebind, and
            // they stay attached through partial passes.
            this.mRoot.setOnClickListener(mClickListener1);
            this.divider.setOnClickListener(mClickListener2);
            this.titleText.setOnClickListener(mClickListener4);
            VerifyCodeBindings.bindInputListener(this.codeInputView, mTextCallback);
            this.phoneText.setOnClickListener(mClickListener3);
            this.descriptionText.setOnClickListener(mClickListener5);
        }
        // titleText takes its state from the resend flag and its text from getSendButtonText, each
        // under its own mask.
        if ((dirtyFlags & 0x2cL) != 0) {

            ViewBindings.setButtonState(this.titleText, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Setting the code can fire mTextCallback, which writes the same text back into
            // getVerificationCode.
            VerifyCodeBindings.setPhoneCode(this.codeInputView, viewModelCodeGet);
        }
    }

    @Override
    public final void onInternalClick(int sourceId, View callbackArg_0) {
        // An unmatched id or a null listener leaves the click without effect. The listener is read
        // now, so a late setListener still takes effect.
        switch(sourceId) {
            case 5:
                VerifyCodeActivity.Actions listenerOpenPasswordLoginJavaLangObjectNull = listener;

                if ((listenerOpenPasswordLoginJavaLangObjectNull) != null) {

                    listenerOpenPasswordLoginJavaLangObjectNull.openPasswordLogin();
                }
                break;
            case 1:
                VerifyCodeActivity.Actions listenerOpenHelpJavaLangObjectNull = listener;

                if ((listenerOpenHelpJavaLangObjectNull) != null) {

                    listenerOpenHelpJavaLangObjectNull.openHelp();
                }
                break;
            case 2:
                VerifyCodeActivity.Actions listenerClosePageJavaLangObjectNull = listener;

                if ((listenerClosePageJavaLangObjectNull) != null) {

                    listenerClosePageJavaLangObjectNull.closePage();
                }
                break;
            case 4:
                VerifyCodeActivity.Actions listenerVerifyCodeJavaLangObjectNull = listener;

                if ((listenerVerifyCodeJavaLangObjectNull) != null) {

                    listenerVerifyCodeJavaLangObjectNull.verifyCode();
                }
                break;
            case 3:
                VerifyCodeActivity.Actions listenerOpenUserAgreementJavaLangObjectNull = listener;

                if ((listenerOpenUserAgreementJavaLangObjectNull) != null) {

                    listenerOpenUserAgreementJavaLangObjectNull.openUserAgreement();
                }
                break;
        }
    }

}
