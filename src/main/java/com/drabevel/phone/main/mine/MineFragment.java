/*
 * Shows the account tab. When someone is signed in it shows the last login name; otherwise it
 * shows a not-signed-in label and a sign-in button that opens LoginActivity with need_jump set to
 * true. The label and the button are refreshed in onResume, so returning from LoginActivity shows
 * the new state.
 */
package com.drabevel.phone.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.account.prefs.PreferenceUtils;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.main.LoginActivity;
import com.drabevel.phone.util.ActivityNavigator;

/**
 * The DF Mine tab, written from its caller (DFMainActivity, which labels it "Sign in" while no one
 * is signed in): the signed-in account, or the way to sign in.
 */
public class MineFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.df_mine_sign_in).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("need_jump", true);
            ActivityNavigator.navigate(getContext(), LoginActivity.class, intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, because signing in happens on another screen.
        boolean signedIn = LoginManager.isLoggedIn();
        ((TextView) rootView.findViewById(R.id.df_mine_account)).setText(signedIn ? PreferenceUtils.getLastLoginName() : getString(R.string.df_not_signed_in));
        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        rootView.findViewById(R.id.df_mine_sign_in).setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }
}
