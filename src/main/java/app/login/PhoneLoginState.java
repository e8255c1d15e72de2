/*
 * Holds the phone-code screen's state as separate observable holders plus one VerifyCodeModel. All
 * of them are created with the ViewModel and never replaced, since every field is final. Views
 * read and write the holders' values either through the fields or through the matching getters,
 * which return the same objects.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.VerifyCodeModel;

import app.state.ObservableValue;

/**
 * 手机验证码流程的状态 ViewModel。
 *
 * 持有若干可观察的验证码相关值（ObservableValue）以及一个 VerifyCodeModel 实例。
 */
public final class PhoneLoginState extends ViewModel {
    @NonNull
    public final ObservableValue<String> phone = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> code = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> sent = new ObservableValue<>();
    /**
     * The countdown and resendEnabled are separate holders. Changing one does not update the
     * other.
     */
    @NonNull
    public final ObservableValue<Integer> countdown = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> message = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> resendEnabled = new ObservableValue<>();
    /**
     * This token holder is distinct from LoginState.token. The two ViewModels never share it.
     */
    @NonNull
    public final ObservableValue<String> token = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> verified = new ObservableValue<>();
    /**
     * This VerifyCodeModel is owned by this ViewModel alone.
     */
    @NonNull
    public final VerifyCodeModel verifyCodeModel = new VerifyCodeModel();

    /**
     * The getters return the public final fields themselves, so reading either way gives the same
     * holder.
     */
    @NonNull
    public final ObservableValue<String> getPhone() {
        return phone;
    }

    @NonNull
    public final ObservableValue<String> getCode() {
        return code;
    }

    @NonNull
    public final ObservableValue<Boolean> getResendEnabled() {
        return resendEnabled;
    }

    @NonNull
    public final ObservableValue<String> getToken() {
        return token;
    }

    @NonNull
    public final ObservableValue<Boolean> getSent() {
        return sent;
    }

    @NonNull
    public final VerifyCodeModel getVerifyCodeModel() {
        return verifyCodeModel;
    }

    @NonNull
    public final ObservableValue<Boolean> getVerified() {
        return verified;
    }

    @NonNull
    public final ObservableValue<Integer> getCountdown() {
        return countdown;
    }

    @NonNull
    public final ObservableValue<String> getMessage() {
        return message;
    }
    /**
     * These country and status fields are declared below the earlier getters. Java still runs
     * every field initializer during construction, so all holders exist before any getter can be
     * called.
     */
    @NonNull
    public final ObservableValue<String> country = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> countryCode = new ObservableValue<>();
    /**
     * countryIndex, country and countryCode are separate holders, and nothing here keeps them in
     * step.
     */
    @NonNull
    public final ObservableValue<Integer> countryIndex = new ObservableValue<>();
    /**
     * Like every holder here, loading belongs to one ViewModel instance, so separate
     * PhoneLoginState instances never see each other's values.
     */
    @NonNull
    public final ObservableValue<Boolean> loading = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> popupVisible = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> getCountry() {
        return country;
    }

    @NonNull
    public final ObservableValue<String> getCountryCode() {
        return countryCode;
    }

    @NonNull
    public final ObservableValue<Integer> getCountryIndex() {
        return countryIndex;
    }

    @NonNull
    public final ObservableValue<Boolean> getLoading() {
        return loading;
    }

    @NonNull
    public final ObservableValue<Boolean> getPopupVisible() {
        return popupVisible;
    }
}
