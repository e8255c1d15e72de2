/*
 * A base class for lifecycle callbacks bound to a LifecycleFragment. Its hooks do nothing, so
 * subclasses override only the ones they need, and getActivity reads the activity from the
 * fragment.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleCallbackHelper {
    public final LifecycleFragment fragment;

    public LifecycleCallbackHelper(LifecycleFragment lifecycleFragment) {
        this.fragment = lifecycleFragment;
    }

    /**
     * Picks the fragment by activity kind, checking the support-activity case first; any other
     * kind throws IllegalArgumentException.
     */
    public static LifecycleFragment getFragment(LifecycleActivity lifecycleActivity) {
        if (lifecycleActivity.isSupportActivity()) {
            return zzd.q1(lifecycleActivity.getSupportFragmentActivity());
        }
        if (lifecycleActivity.isActivity()) {
            return FragmentHelper.forActivity(lifecycleActivity.getActivity());
        }
        throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
    }

    /**
     * Wraps a plain Activity so it goes through the same kind check.
     */
    public static LifecycleFragment getFragment(Activity activity) {
        return getFragment(new LifecycleActivity(activity));
    }

    public void onCreate(Bundle bundle) {
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public Activity getActivity() {
        Activity activity = this.fragment.getActivity();
        // Throws if the fragment has no activity, so callers never receive null.
        Preconditions.checkNotNull(activity);
        return activity;
    }

    public void onStop() {
    }

    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    }

    public void onDestroy() {
    }
}
