/*
 * Inflates each tab's layout from getLayoutId and keeps the application context once the tab is
 * attached.
 */
package com.drabevel.phone.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Base of the DF tabs: inflates the tab's layout into rootView. */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Context appContext;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context, not the activity, so holding it does not keep the screen alive.
        appContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
}
