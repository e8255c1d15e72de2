package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drabevel.module_live.LiveTabTest;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.lib_ucenter.page.PhoneLoginActivity;
import com.drabevel.module_me.page.help.HelpCenterActivity;
import com.drabevel.phone.main.ForgetPasswordActivity;
import com.drabevel.phone.main.LoginActivity;
import com.drabevel.phone.main.NewSignupActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * DF sign-in, as a user signs in: the Mine tab's Sign in opens the sign-in screen, whose e-mail and
 * password sign in on the server; a wrong password is told and signs no one in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFSignInTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.text_input_pwd)).setText(text);
    }

    /** From the DF start, the Mine tab's Sign in: the sign-in screen. */
    public static Activity openSignIn() throws Exception {
        Activity main = StartDF.startDF();
        main.findViewById(R.id.radiobutton_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return StartApp.click(main, R.id.df_mine_sign_in);
    }

    /** From the DF start, the Mine tab's Sign in, the e-mail and password typed and Sign in pressed. */
    static Activity signIn(String email, String password) throws Exception {
        Activity login = openSignIn();
        assertEquals(LoginActivity.class, login.getClass());
        type(login, R.id.df_et_name, email);
        type(login, R.id.df_et_password, password);
        DFSearchTest.waitFor(() -> login.findViewById(R.id.tv_login_activity).isEnabled());
        login.findViewById(R.id.tv_login_activity).performClick();
        return login;
    }

    @Test
    public void anEmailAndItsPasswordSignIn() throws Exception {
        signIn("demo@example.com", "demo1234");
        DFSearchTest.waitFor(LoginManager::isLoggedIn);
        assertTrue(LoginManager.getToken().length() > 0);
    }

    @Test
    public void aWrongPasswordIsToldAndSignsNoOneIn() throws Exception {
        Activity login = signIn("demo@example.com", "wrong-password");
        DFSearchTest.waitFor(() -> login.getString(R.string.username_password_incorrect).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());
    }

    /** The password's toggle reads Show while the password is hidden and Hide while it shows; no second eye beside it. */
    @Test
    public void thePasswordToggleReadsShowThenHide() throws Exception {
        Activity login = openSignIn();
        TextInputLayout field = login.findViewById(R.id.df_et_password).findViewById(R.id.text_input_layout);
        assertTrue(LiveTabTest.Companion.showsArt(field.getEndIconDrawable(), R.drawable.ic_password_hidden));
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertTrue(LiveTabTest.Companion.showsArt(field.getEndIconDrawable(), R.drawable.ic_password_visible));
        assertFalse(login.findViewById(R.id.iv_eye).isShown());
    }

    /** The sign-in screen's help icon offers a call; its phone sign-in and help centre open HX's screens. */
    @Test
    public void theHelpIconPhoneSignInAndHelpCentreOpen() throws Exception {
        Activity login = openSignIn();
        login.findViewById(R.id.iv_help).performClick();
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(login.getString(R.string.one_key_call)));
        assertEquals(PhoneLoginActivity.class, StartApp.click(login, R.id.iv_phone_login).getClass());
        assertEquals(HelpCenterActivity.class, StartApp.click(login, R.id.tv_login_help).getClass());
    }

    /** The open forgot-password page takes a new intent's page type: the plain page (0) has no logo. */
    @Test
    public void theForgotPasswordPageFollowsANewIntentsPageType() throws Exception {
        Activity forgot = StartApp.click(openSignIn(), R.id.tv_forget);
        assertTrue(forgot.findViewById(R.id.logo_ad_signup).isShown());
        Intent plain = new Intent(forgot, ForgetPasswordActivity.class).putExtra("pageType", 0);
        ReflectionHelpers.callInstanceMethod(Activity.class, forgot, "onNewIntent", ClassParameter.from(Intent.class, plain));
        assertFalse(forgot.findViewById(R.id.logo_ad_signup).isShown());
    }

    /** The open sign-up page takes a new intent: it shows its sign-up texts again (no crash). */
    @Test
    public void theSignUpPageTakesANewIntent() throws Exception {
        Activity signUp = StartApp.click(openSignIn(), R.id.tv_signup_tip2);
        Intent again = new Intent(signUp, NewSignupActivity.class);
        ReflectionHelpers.callInstanceMethod(Activity.class, signUp, "onNewIntent", ClassParameter.from(Intent.class, again));
        assertTrue(StartApp.visibleTexts(signUp.getWindow().getDecorView()).contains(signUp.getString(R.string.df_have_account)));
    }
}
