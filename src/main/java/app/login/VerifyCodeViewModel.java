/*
 * Keeps the input and status for a verification-code step: country, country code, and phone number
 * or email, plus password, terms agreement, the entered code, a submitting flag, the send button's
 * label and a resend-enabled flag. It owns its own VerifyCodeModel and LoginModel, built with the
 * ViewModel. Every getter returns the matching public final field. Nothing here sends or checks a
 * code; the values are only containers for other code to write and observe.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.LoginModel;
import com.drabevel.lib_ucenter.model.VerifyCodeModel;

import app.state.ObservableValue;

/**
 * 验证码相关的 ViewModel。
 *
 * 持有若干可观察的输入/状态值，以及 VerifyCodeModel、LoginModel 实例。
 */
public final class VerifyCodeViewModel extends ViewModel {
    @NonNull
    public final ObservableValue<String> countryCode = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> phoneNumber = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> email = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> password = new ObservableValue<>();

    @NonNull
    public final ObservableValue<Boolean> agreedToTerms = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> verificationCode = new ObservableValue<>();

    @NonNull
    public final ObservableValue<Boolean> submitting = new ObservableValue<>();

    @NonNull
    public final VerifyCodeModel verifyCodeModel = new VerifyCodeModel();

    @NonNull
    public final LoginModel loginModel = new LoginModel();

    @NonNull
    public final ObservableValue<String> getCountryCode() {
        return countryCode;
    }

    @NonNull
    public final ObservableValue<String> getPhoneNumber() {
        return phoneNumber;
    }

    @NonNull
    public final ObservableValue<String> getEmail() {
        return email;
    }

    @NonNull
    public final ObservableValue<Boolean> getAgreedToTerms() {
        return agreedToTerms;
    }

    @NonNull
    public final ObservableValue<String> getVerificationCode() {
        return verificationCode;
    }

    @NonNull
    public final VerifyCodeModel getVerifyCodeModel() {
        return verifyCodeModel;
    }

    @NonNull
    public final ObservableValue<String> getPassword() {
        return password;
    }

    @NonNull
    public final ObservableValue<Boolean> getSubmitting() {
        return submitting;
    }

    @NonNull
    public final LoginModel getLoginModel() {
        return loginModel;
    }
    @NonNull
    public final ObservableValue<String> country = new ObservableValue<>();
    /**
     * sendButtonText and resendEnabled are separate holders, so a caller that changes one, for
     * example after a send, has to set the other itself to keep the button's label and state
     * consistent.
     */
    @NonNull
    public final ObservableValue<String> sendButtonText = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> resendEnabled = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> getCountry() {
        return country;
    }

    @NonNull
    public final ObservableValue<String> getSendButtonText() {
        return sendButtonText;
    }

    @NonNull
    public final ObservableValue<Boolean> getResendEnabled() {
        return resendEnabled;
    }
}
