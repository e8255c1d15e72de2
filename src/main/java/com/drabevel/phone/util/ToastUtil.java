/*
 * Shows toasts with a given context, or with the DFApplication context for the calls that take
 * only text. showTip uses LENGTH_LONG; the rest use LENGTH_SHORT.
 */
package com.drabevel.phone.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the DF screens. */
public class ToastUtil {
    public static void showShort(Context context, int resId) { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show(); }

    public static void showShort(Context context, String text) { Toast.makeText(context, text, Toast.LENGTH_SHORT).show(); }

    /**
     * Needs no screen, because it uses the application context.
     */
    public static void show(String text) { showShort(com.drabevel.phone.DFApplication.getInstance(), text); }

    /** A tip shown a little longer. */
    public static void showTip(String text) { Toast.makeText(com.drabevel.phone.DFApplication.getInstance(), text, Toast.LENGTH_LONG).show(); }
}
