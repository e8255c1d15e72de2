/*
 * Every path ends in startIntent, which makes the intent explicit when a class is given and the
 * intent names no component. It adds FLAG_ACTIVITY_NEW_TASK outside an Activity before starting.
 * openTarget picks a browser or player intent, and the other helpers read a target page from an
 * intent or store a launch time.
 */
package com.drabevel.phone.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.network.parser.CategoryTypeParser;

/** Opens the DF screens. */
public class ActivityNavigator {
    /**
     * Stays 0 until recordLaunchTime is called.
     */
    private static long launchTime;

    /** Opens the screen of the class, with the extras. */
    public static void start(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startIntent(context, target, intent);
    }

    /** Opens sign-in; needJump: sign-in goes on to the screen it was opened for. */
    public static void startLoginActivity(Context context, boolean needJump) {
        // The new intent names no component, so startIntent sets LoginActivity as its class.
        startIntent(context, com.drabevel.phone.main.LoginActivity.class, new Intent().putExtra("need_jump", needJump));
    }

    /** Opens the screen of the class, with the intent's extras when one is given. */
    public static void startActivity(Context context, Class<?> target, Intent intent) {
        startIntent(context, target, intent == null ? new Intent(context, target) : intent);
    }

    /** Opens the intent; a class given without an intent opens that screen. */
    public static void startIntent(Context context, Class<?> target, Intent intent) {
        // A null intent becomes an explicit one for target. An intent that already names a
        // component keeps it and ignores target. With a null target, the intent is started as it
        // is.
        if (intent == null) {
            intent = new Intent(context, target);
        } else if (target != null && intent.getComponent() == null) {
            intent.setClass(context, target);
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a content target: a web link in the browser, a program in the player. */
    public static void openTarget(Context context, DFTarget target) {
        if (target == null) {
            return;
        }
        Intent intent;
        if (!TextUtils.isEmpty(target.getUrl())) {
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(target.getUrl()));
        } else {
            // Opens the player by class name with root_id and program_id; a non-empty URL takes
            // precedence over these.
            intent = new Intent().setClassName(context, "com.drabevel.phone.play.PlayActivity");
            intent.putExtra("root_id", target.getRootId());
            intent.putExtra("program_id", target.getProgramId());
        }
        // Nothing is started when no activity resolves the intent, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntent(context, null, intent);
        }
    }

    /** The main screen's tab a link leads to: the first segment of its path, else the intent's "targetPage". */
    public static String getTargetPage(Intent intent) {
        android.net.Uri data = intent.getData();
        if (data != null && data.getPathSegments().size() > 0) {
            // For a path "/movies/123", the segments are ["movies", "123"], so this returns
            // "movies". Without data or path segments it returns the extra, which may be null.
            return data.getPathSegments().get(0);
        }
        return intent.getStringExtra("targetPage");
    }

    /** The key of the root a page shows (its link name; "home" for a page that is no root). */
    public static String resolveKey(String targetPage) {
        return CategoryTypeParser.getRootName(CategoryTypeParser.parseType(targetPage));
    }

    public static void recordLaunchTime(long time) {
        launchTime = time;
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    /** Opens the intent, or the class's screen without one. */
    public static void navigate(Context context, Class<?> target, Intent intent) {
        startActivity(context, target, intent);
    }
}
