/*
 * Bundles the Google, Facebook and plain login models with three readiness flags, one per model.
 * The models are created when the ViewModel is built. They are exposed both as public final fields
 * and through getters that return those same objects.
 */
package app.login;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.FaceBookLoginModel;
import com.drabevel.lib_ucenter.model.GoogleLoginModel;
import com.drabevel.lib_ucenter.model.LoginModel;

import app.state.ObservableValue;

/**
 * 第三方登录（Google/Facebook）相关 ViewModel。
 *
 * 持有 GoogleLoginModel、FaceBookLoginModel、LoginModel 实例及若干可观察的布尔状态。
 */
public final class SocialLoginViewModel extends ViewModel {
    @NonNull
    public final GoogleLoginModel googleLogin = new GoogleLoginModel();

    @NonNull
    public final FaceBookLoginModel facebookLogin = new FaceBookLoginModel();

    @NonNull
    public final LoginModel login = new LoginModel();

    /**
     * These flags are independent holders, and no code here sets them from the models, so their
     * meaning rests entirely on the code that writes them.
     */
    @NonNull
    public final ObservableValue<Boolean> googleReady = new ObservableValue<>();
    @NonNull
    public final ObservableValue<Boolean> facebookReady = new ObservableValue<>();

    @NonNull
    public final ObservableValue<Boolean> loginReady = new ObservableValue<>();

    @NonNull
    public final FaceBookLoginModel getFacebookLogin() {
        return facebookLogin;
    }

    @NonNull
    public final GoogleLoginModel getGoogleLogin() {
        return googleLogin;
    }

    @NonNull
    public final LoginModel getLogin() {
        return login;
    }

    @NonNull
    public final ObservableValue<Boolean> getLoginReady() {
        return loginReady;
    }

    @NonNull
    public final ObservableValue<Boolean> getGoogleReady() {
        return googleReady;
    }

    @NonNull
    public final ObservableValue<Boolean> getFacebookReady() {
        return facebookReady;
    }
}
