/*
 * Measures watch time with the monotonic elapsedRealtime clock across start, pause, resume and
 * stop, using resumedAt 0 to mean paused. stop closes the open span and sends a play_session
 * event. Recorder keeps the player's latest duration, position, quality and speed, and every event
 * it sends carries all four under session id "play". Share events use what setShareInfo last set;
 * without it their content is null. Everything leaves through EventReporter.report.
 */
package com.drabevel.phone.report;

import android.content.Context;
import android.os.SystemClock;

import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.statistics.bean.ShareClickEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * The sign-in screens' and the player's statistics: sent like every DF event, by EventReporter.
 * The player's session (start, pause, resume, stop) is reported with the time it was watched, and
 * the player's events (ready, play, seek, stop, completion, error) with its last state.
 */
public class StatisticsReporter {
    private static final StatisticsReporter instance = new StatisticsReporter();
    /** The same reporter, as the player screen reaches it. */
    public static final Supplier<StatisticsReporter> sInstance = () -> instance;
    /** The same reporter, as the player view reaches it. */
    public static final StatisticsReporter reporter = instance;
    /** Where a seek came from: the progress bar, or the 15-second buttons. */
    private static final int SEEK_SOURCE_BAR = 0;
    private static final int SEEK_TYPE_BUTTON = 1;
    private final Recorder recorder = new Recorder();
    /**
     * This is the clock reading at the last start or resume, or 0 while paused; pause and resume
     * both rely on this sentinel.
     */
    private long resumedAt;
    /**
     * Milliseconds accumulated from closed spans only; the span still open is added by pause.
     */
    private long watched;
    private ShareClickEvent.ContentBean shareContent;

    public static StatisticsReporter getInstance() { return instance; }

    /**
     * Starts a fresh total and opens a span at once, so no resume call is needed after start.
     */
    public void start(Context context) {
        watched = 0;
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void resume(Context context) {
        // A span opens only when none is open, so a second resume cannot move the start forward
        // and lose time.
        if (resumedAt == 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause(Context context) {
        if (resumedAt != 0) {
            // For example, resumed at 10,000 and paused at 25,000 adds 15,000. Zeroing resumedAt
            // below makes a repeated pause add nothing.
            watched += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    /** Ends the player's session and reports how long it was on screen (milliseconds). */
    public void stop(Context context) {
        // Closing the open span first makes the reported duration include time up to this call.
        pause(context);
        try {
            EventReporter.getInstance().report(new JSONObject().put("event", "play_session").put("duration", watched), "play");
        } catch (JSONException e) {
            // put only fails on a non-finite number
        }
        // Clearing the total makes a second stop without a new start report 0 instead of repeating
        // the last session.
        watched = 0;
    }

    public void reportUserLogin(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    public void reportBrowse(JSONObject event, String pageName) {
        EventReporter.getInstance().report(event, pageName);
    }

    /** What the next share is of: its ids and names (ShareClickEvent's content). */
    public void setShareInfo(String rootId, String categoryId, String seriesId, String episodeId, String programId,
                             String rootName, String categoryName, String seriesName, String episodeName) {
        // A new bean is built on each call, so no value from an earlier share carries into this
        // one.
        shareContent = new ShareClickEvent.ContentBean();
        shareContent.setRootId(rootId);
        shareContent.setCategoryId(categoryId);
        shareContent.setSeriesId(seriesId);
        shareContent.setEpisodeId(episodeId);
        shareContent.setProgramId(programId);
        shareContent.setRootName(rootName);
        shareContent.setCategoryName(categoryName);
        shareContent.setSeriesName(seriesName);
        shareContent.setEpisodeName(episodeName);
    }

    /** A share to the platform (shareType), from the page, of what setShareInfo set. */
    public void reportShare(String shareType, String pageName) {
        ShareClickEvent event = new ShareClickEvent();
        event.setEventName("share_click");
        event.setPageName(pageName);
        event.setTime(System.currentTimeMillis());
        // Without a prior setShareInfo the event is sent with null content. The type is written
        // into the kept bean, so it stays there for later shares until setShareInfo replaces the
        // bean.
        if (shareContent != null) {
            shareContent.setType(shareType);
        }
        event.setContent(shareContent);
        // The page name also serves as the session id.
        EventReporter.getInstance().report(event.toJson(), pageName);
    }

    public Recorder getRecorder() { return recorder; }

    /**
     * Both getters return fixed constants, 0 and 1, whatever the last seek actually was.
     */
    public int getSeekSource() { return SEEK_SOURCE_BAR; }

    public int getSeekType() { return SEEK_TYPE_BUTTON; }

    /** The length of what plays on the Cast device. */
    public int getCastDuration() { return CastManager.getInstance().getDuration(); }

    /** What the player tells of its playback; the last state goes with each event it sends. */
    public static class Recorder {
        /**
         * These are the latest values the player has reported; until set they are 0, an empty
         * quality and speed 1.
         */
        private int duration;
        private int position;
        private String quality = "";
        private float speed = 1f;

        /**
         * Builds a new JSON object from the current fields on every call, so each event is a
         * snapshot. If a put throws, report is skipped and the event is lost.
         */
        private void send(String name) {
            try {
                EventReporter.getInstance().report(new JSONObject().put("event", name).put("duration", duration)
                        .put("position", position).put("quality", quality).put("speed", speed), "play");
            } catch (JSONException e) {
                // put only fails on a non-finite number
            }
        }

        public void onSetDuration(int duration) { this.duration = duration; }

        public void onPositionUpdate(int position) { this.position = position; }

        public void onQualityChanged(String quality) { this.quality = quality; }

        /**
         * Only records the values; nothing is sent until the next event method.
         */
        public void onSpeedChanged(int position, float speed) {
            this.position = position;
            this.speed = speed;
        }

        public void onReady() { send("play_ready"); }

        public void onPlay() { send("play_play"); }

        /**
         * from and source are not included in the event; only the target position is stored before
         * sending.
         */
        public void onSeek(int from, int to, int source) {
            position = to;
            send("play_seek");
        }

        public void onStop(int position, Context context) {
            this.position = position;
            send("play_stop");
        }

        /**
         * Sends with whatever position was recorded last, leaving it unchanged.
         */
        public void onLeave(Context context) { send("play_leave"); }

        public void onComplete(Context context) {
            // With a duration of 90,000, the completion event reports position 90,000 regardless
            // of the last update.
            position = duration;
            send("play_complete");
        }

        public void onError(Context context) { send("play_error"); }
    }
}
