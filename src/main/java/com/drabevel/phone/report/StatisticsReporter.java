package com.drabevel.phone.report;

import android.content.Context;

import com.drabevel.phone.play.cast.CastManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The DF statistics: the sign-in screens' events, and the play screen's session (start to stop)
 * with its player's events, each sent like every DF event, by EventReporter.
 */
public class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();
    /** The same reporter, as the player and the play screen reach it. */
    public static final StatisticsReporter reporter = instance;
    public static final AtomicReference<StatisticsReporter> sInstance = new AtomicReference<>(instance);

    /** Where a seek came from: the progress bar, or the 15-second buttons. */
    private static final int SEEK_SOURCE_BAR = 0;
    private static final int SEEK_TYPE_BUTTON = 1;

    private final Recorder recorder = new Recorder();
    private String playSession = "";

    public static StatisticsReporter getInstance() { return instance; }

    public void reportUserLogin(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    public void reportBrowse(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    public Recorder getRecorder() { return recorder; }

    public int getSeekSource() { return SEEK_SOURCE_BAR; }

    public int getSeekType() { return SEEK_TYPE_BUTTON; }

    /** The length of what plays on the Cast device. */
    public int getCastDuration() { return CastManager.getInstance().getDuration(); }

    /** A play screen opens: a new play session. */
    public void start(Context context) {
        playSession = UUID.randomUUID().toString();
        report("play_page_start", null);
    }

    public void resume(Context context) { report("play_page_resume", null); }

    public void pause(Context context) { report("play_page_pause", null); }

    public void stop(Context context) { report("play_page_stop", null); }

    private void report(String name, JSONObject event) {
        JSONObject json = event == null ? new JSONObject() : event;
        try {
            json.put("event", name);
        } catch (JSONException ignored) {
        }
        EventReporter.getInstance().report(json, playSession);
    }

    /** What the player tells of the play session; the last state goes with each event it sends. */
    public class Recorder {
        private int duration;
        private int position;
        private String quality = "";
        private float speed = 1f;

        private void send(String name) {
            JSONObject json = new JSONObject();
            try {
                json.put("duration", duration).put("position", position).put("quality", quality).put("speed", speed);
            } catch (JSONException ignored) {
            }
            report(name, json);
        }

        public void onSetDuration(int duration) { this.duration = duration; }

        public void onPositionUpdate(int position) { this.position = position; }

        public void onQualityChanged(String quality) { this.quality = quality; }

        public void onSpeedChanged(int position, float speed) {
            this.position = position;
            this.speed = speed;
        }

        public void onReady() { send("play_ready"); }

        public void onPlay() { send("play_play"); }

        public void onSeek(int from, int to, int source) {
            position = to;
            send("play_seek");
        }

        public void onStop(int position, Context context) {
            this.position = position;
            send("play_stop");
        }

        public void onLeave(Context context) { send("play_leave"); }

        public void onComplete(Context context) {
            position = duration;
            send("play_complete");
        }

        public void onError(Context context) { send("play_error"); }
    }
}
