/*
 * Groups the state of a phone-and-password login in one ViewModel: credentials, the selected
 * country with its code and index, session results such as token and session id, an error code and
 * message, and flags for loading, popup visibility and submit enablement. Every field is a final
 * ObservableValue or model created with the ViewModel, so consumers read and write through the
 * same holder objects for the ViewModel's whole lifetime. Each getter returns exactly its matching
 * public field. No method here computes or validates anything, so any rule tying one value to
 * another must be kept by whoever writes them.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.LoginModel;

import app.state.ObservableValue;

/**
 * 登录状态 ViewModel。
 *
 * 持有若干可观察的登录相关值（ObservableValue）以及一个 LoginModel 实例。
 */
public final class LoginState extends ViewModel {
    @NonNull
    public final ObservableValue<String> username = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> token = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> sessionId = new ObservableValue<>();

    @NonNull
    public final ObservableValue<Integer> errorCode = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> errorMessage = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> rememberMe = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> loggedIn = new ObservableValue<>();

    @NonNull
    public final ObservableValue<Boolean> autoLogin = new ObservableValue<>();
    /**
     * Built per LoginState, so this is a separate instance from the LoginModel held by each other
     * login ViewModel in this package.
     */
    @NonNull
    public final LoginModel loginModel = new LoginModel();


    @NonNull
    public final ObservableValue<String> getUsername() {
        return username;
    }

    @NonNull
    public final ObservableValue<String> getToken() {
        return token;
    }

    @NonNull
    public final ObservableValue<Integer> getErrorCode() {
        return errorCode;
    }

    @NonNull
    public final ObservableValue<String> getErrorMessage() {
        return errorMessage;
    }

    @NonNull
    public final ObservableValue<String> getSessionId() {
        return sessionId;
    }

    @NonNull
    public final ObservableValue<Boolean> getRememberMe() {
        return rememberMe;
    }

    @NonNull
    public final ObservableValue<Boolean> getAutoLogin() {
        return autoLogin;
    }

    @NonNull
    public final ObservableValue<Boolean> getLoggedIn() {
        return loggedIn;
    }

    @NonNull
    public final LoginModel getLoginModel() {
        return loginModel;
    }
    @NonNull
    public final ObservableValue<String> phone = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> password = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> country = new ObservableValue<>();
    @NonNull
    public final ObservableValue<String> countryCode = new ObservableValue<>();
    /**
     * Paired with country and countryCode, but nothing here keeps the three consistent, so writers
     * must update them together.
     */
    @NonNull
    public final ObservableValue<Integer> countryIndex = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> popupVisible = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> submitEnabled = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> loading = new ObservableValue<>();

    @NonNull
    public final ObservableValue<String> getPhone() {
        return phone;
    }

    @NonNull
    public final ObservableValue<String> getPassword() {
        return password;
    }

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
    public final ObservableValue<Boolean> getPopupVisible() {
        return popupVisible;
    }

    @NonNull
    public final ObservableValue<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    @NonNull
    public final ObservableValue<Boolean> getLoading() {
        return loading;
    }
}
