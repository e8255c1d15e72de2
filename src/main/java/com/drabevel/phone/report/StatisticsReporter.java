package com.drabevel.phone.report;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * The sign-in screens' and the player's statistics: sent like every DF event, by EventReporter.
 * The player's session (start, pause, resume, stop) is reported with the time it was watched.
 */
public class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();
    /** The same reporter, as the player screen reaches it. */
    public static final Supplier<StatisticsReporter> sInstance = () -> instance;
    private long resumedAt;
    private long watched;

    public static StatisticsReporter getInstance() { return instance; }

    public void start(Context context) {
        watched = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void resume(Context context) {
        if (resumedAt == 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause(Context context) {
        if (resumedAt != 0) {
            watched += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    /** Ends the player's session and reports how long it was on screen (milliseconds). */
    public void stop(Context context) {
        pause(context);
        try {
            EventReporter.getInstance().report(new JSONObject().put("event", "play_session").put("duration", watched), "play");
        } catch (JSONException e) {
            // put only fails on a non-finite number
        }
        watched = 0;
    }

    public void reportUserLogin(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    public void reportBrowse(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }
}
