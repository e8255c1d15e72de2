/*
 * Holds the state for email-and-password login: input text with an error text, an agreement
 * checkbox, and loading and enabled flags. It also holds profile data (nickname, avatar URL, bio,
 * verified, subscribed) and flags recording whether avatar, name and email have loaded. It owns
 * one Google, one Facebook and one plain login model, each created with the ViewModel and kept for
 * its lifetime. Each getter only returns its public final field, so fields and getters are
 * interchangeable. No logic links the values, so callers decide when a flag such as enabled
 * changes.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.FaceBookLoginModel;
import com.drabevel.lib_ucenter.model.GoogleLoginModel;
import com.drabevel.lib_ucenter.model.LoginModel;

import app.state.ObservableValue;

/**
 * 登录相关 ViewModel。
 *
 * 持有登录渠道所需的模型实例（LoginModel / Google / Facebook）以及若干可观察的页面状态。
 */
public final class LoginViewModel extends ViewModel {
    @NonNull
    public final ObservableValue<Boolean> avatarLoaded = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> nameLoaded = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> emailLoaded = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> nickname = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> avatarUrl = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> bio = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> verified = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> subscribed = new ObservableValue<>();
    /**
     * Each ViewModel that declares these models builds its own instances, so this GoogleLoginModel
     * is distinct from the one in SocialLoginViewModel.
     */
    @NonNull
    public final GoogleLoginModel googleLogin = new GoogleLoginModel();

    @NonNull
    public final FaceBookLoginModel facebookLogin = new FaceBookLoginModel();

    @NonNull
    public final LoginModel loginModel = new LoginModel();


    @NonNull
    public final ObservableValue<String> getAvatarUrl() {
        return avatarUrl;
    }

    @NonNull
    public final ObservableValue<String> getNickname() {
        return nickname;
    }

    @NonNull
    public final ObservableValue<Boolean> getVerified() {
        return verified;
    }

    @NonNull
    public final ObservableValue<Boolean> getNameLoaded() {
        return nameLoaded;
    }

    @NonNull
    public final ObservableValue<Boolean> getSubscribed() {
        return subscribed;
    }



    @NonNull
    public final LoginModel getLoginModel() {
        return loginModel;
    }

    @NonNull
    public final ObservableValue<String> getBio() {
        return bio;
    }

    @NonNull
    public final FaceBookLoginModel getFacebookLogin() {
        return facebookLogin;
    }

    @NonNull
    public final ObservableValue<Boolean> getEmailLoaded() {
        return emailLoaded;
    }

    @NonNull
    public final GoogleLoginModel getGoogleLogin() {
        return googleLogin;
    }

    @NonNull
    public final ObservableValue<Boolean> getAvatarLoaded() {
        return avatarLoaded;
    }
    @NonNull
    public final ObservableValue<String> emailText = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> passwordText = new ObservableValue<>();
    /**
     * Kept apart from emailText, so setting or clearing the error never touches the typed input.
     */
    @NonNull
    public final ObservableValue<String> emailError = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> agreementChecked = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> loading = new ObservableValue<>();
    /**
     * A plain flag. Nothing here derives it from emailText, passwordText or agreementChecked, so
     * code that writes those must refresh it too.
     */
    @NonNull
    public final ObservableValue<Boolean> enabled = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> getEmailText() {
        return emailText;
    }

    @NonNull
    public final ObservableValue<String> getPasswordText() {
        return passwordText;
    }

    @NonNull
    public final ObservableValue<String> getEmailError() {
        return emailError;
    }

    @NonNull
    public final ObservableValue<Boolean> getAgreementChecked() {
        return agreementChecked;
    }

    @NonNull
    public final ObservableValue<Boolean> getLoading() {
        return loading;
    }

    @NonNull
    public final ObservableValue<Boolean> getEnabled() {
        return enabled;
    }
}
