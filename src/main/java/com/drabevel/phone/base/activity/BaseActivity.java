/*
 * Sets up each screen: it applies the user's language to the base context, gives the screen a new
 * trace id and adds it to AppManager on creation. It removes the screen again and destroys its
 * presenter on destruction. A subclass sets its layout by returning a non-zero getLayoutId, or
 * returns 0 and calls setContentView itself. The touch and keyboard helpers let a screen hide the
 * keyboard when a touch lands outside a text field.
 */
package com.drabevel.phone.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevel.phone.base.mvp.BasePresenter;
import com.drabevel.phone.locale.LocaleHelper;
import com.drabevel.phone.util.AppManager;

import java.util.UUID;

/**
 * Base of the DF screens: the app's language, the open-screen count, a page trace id for the
 * statistics events, the screen's presenter and, where given, its layout.
 */
public class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * May stay null; onDestroy skips it then.
     */
    protected P presenter;
    protected String pageTraceId;
    /** The screen's name in the statistics. */
    protected String pageName = "";
    /** Whether the screen was opened by a jump from outside the app (its "jump_tag" extra). */
    protected boolean jumpTag;
    /** Whether the screen was opened by a link (a VIEW intent with its URL). */
    protected boolean openedByLink;
    /** Where the user came to the screen from, for the statistics; null when not known. */
    protected String trackSource;

    /** The screen's layout, set by onCreate; 0 when the screen sets its own. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The context is wrapped before super, so the screen's resources come in the language the
        // user picked.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // New for each creation, so a screen rebuilt after a configuration change gets a new id.
        pageTraceId = UUID.randomUUID().toString();
        AppManager.add(this);
        // getLayoutId is called twice, so it must give the same value each time.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.remove(this);
        if (presenter != null) {
            // Runs after removal from AppManager, and marks the presenter destroyed for any work
            // still under way.
            presenter.destroy();
        }
    }

    /** Asks the user to sign in before the content at url; the screens that play content show it. */
    public void showAuthDialog(String url) {
    }

    /** Whether the touch falls outside the focused text field. */
    protected boolean isOutsideTouch(View view, MotionEvent event) {
        // Only a text field can be touched outside of; any other view gives false.
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The edges count as inside: for a field at x 100 and 200 wide, a touch at x 300 is inside
        // and one at x 301 is outside.
        return event.getX() < location[0] || event.getX() > location[0] + view.getWidth()
                || event.getY() < location[1] || event.getY() > location[1] + view.getHeight();
    }

    protected void hideInputMethod(IBinder token) {
        // No token means no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
        }
    }
}
