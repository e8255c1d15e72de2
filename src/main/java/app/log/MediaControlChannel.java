/*
 * Sends media-control commands to a receiver as JSON messages and interprets the JSON replies.
 * Each command method takes a fresh request id, builds and sends the message, and then registers a
 * callback in the RequestTracker for that command. onMessageReceived parses each reply, refreshes
 * the cached MediaStatus, the queue sequence number and lastUpdateTime, notifies the optional
 * listener, and passes the reply's request id to the trackers. The position getters estimate the
 * current position from the cached status and the time elapsed since the last update. Most
 * commands need a status to have arrived first, because getMediaSessionId throws without one.
 */
package app.log;

import android.os.SystemClock;

import app.media.RepeatModeConverter;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.Tasks;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one tracker per command kind, all registered with the base channel, so that a reply or
 * error can be routed by request id without knowing which command sent it.
 */
@VisibleForTesting
public final class MediaControlChannel extends BaseCastChannel {

    /**
     * Built by CastUtils.makeLogTag from the media namespace string and passed to the base
     * constructor as its first argument.
     */
    public static final String NAMESPACE =
            CastUtils.makeLogTag("com.google.cast.media");

    /**
     * Resolved on any MEDIA_STATUS reply carrying its id, and only this tracker receives
     * LOAD_FAILED and LOAD_CANCELLED. A status reply whose id it holds replaces the cached
     * MediaStatus instead of merging into it.
     */
    @VisibleForTesting
    public final RequestTracker loadRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker pauseRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker playRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueAppendRequests = new RequestTracker(86400000L);

    /**
     * Built with 10000 where every other tracker here gets 86400000; what the argument controls
     * belongs to RequestTracker.
     */
    @VisibleForTesting
    public final RequestTracker seekRequests = new RequestTracker(10000L);

    /**
     * While this tracker has a pending request, a status reply for another id is merged with flag
     * value 1 instead of 0.
     */
    @VisibleForTesting
    public final RequestTracker queueInsertRequests = new RequestTracker(86400000L);

    /**
     * Takes part in choosing the merge flag for incoming status, in the same way as
     * queueInsertRequests.
     */
    @VisibleForTesting
    public final RequestTracker statusFilterRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker getStatusRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker editTracksRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueRemoveRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker stopRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueUpdateRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueMoveRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueReorderRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueItemIdsRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueChangeRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueItemsRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker queueSetRequests = new RequestTracker(86400000L);
    @VisibleForTesting
    public final RequestTracker skipAdRequests = new RequestTracker(86400000L);
    /**
     * Its callback is a StoreSessionCallback. The matching SESSION_STATE reply also completes
     * sessionResult.
     */
    @VisibleForTesting
    public final RequestTracker storeSessionRequests = new RequestTracker(86400000L);

    /**
     * -1 means no queue sequence number is known. hasSequenceNumber tests for it, and queueUpdate
     * only sends the number when it is known.
     */
    public int sequenceNumber = -1;
    /**
     * Latest status from the receiver, or null before the first status, after an empty status
     * array, or after resetState.
     */
    public MediaStatus mediaStatus;
    public MediaControlListener listener;
    /**
     * Target of the last seek in milliseconds, or null. While it is set,
     * getApproximateStreamPosition reports it in place of any extrapolated position.
     */
    public Long seekPosition;
    /**
     * SystemClock.elapsedRealtime() at the last status change that moves time, or 0 when nothing
     * has arrived since resetState. The position getters measure elapsed time from this value.
     */
    public long lastUpdateTime;
    /**
     * Created by each storeSession call and completed with a SessionState when a SESSION_STATE
     * reply carries one.
     */
    public TaskCompletionSource sessionResult;

    /**
     * The namespace argument is not read. The base class receives NAMESPACE instead.
     */
    public MediaControlChannel(String namespace) {
        super(NAMESPACE, "MediaControlChannel", null);

        // Every tracker must be listed here. resetState, notifyTrackers and the reply handlers
        // only reach trackers returned by getTrackers, so a tracker left out would never be
        // resolved or cancelled.
        RequestTracker[] trackers = {
                loadRequests, pauseRequests, playRequests, queueAppendRequests,
                seekRequests, queueInsertRequests, statusFilterRequests, getStatusRequests,
                editTracksRequests, queueRemoveRequests, stopRequests, queueUpdateRequests,
                queueMoveRequests, queueReorderRequests, queueItemIdsRequests, queueChangeRequests,
                queueItemsRequests, queueSetRequests, skipAdRequests, storeSessionRequests
        };

        for (RequestTracker tracker : trackers) {
            registerTracker(tracker);
        }

        // Runs after registration, so the loop in resetState sees the full tracker list.
        resetState();
    }

    /**
     * Wraps the receiver's error JSON for the trackers. customData is optional and comes back null
     * when absent.
     */
    public static MediaErrorDetails parseErrorResult(JSONObject jsonObject) {
        MediaError mediaError = MediaError.fromJson(jsonObject);
        MediaErrorDetails result = new MediaErrorDetails();
        result.customData = CastUtils.optJsonObject(jsonObject, "customData");
        result.mediaError = mediaError;
        return result;
    }

    /**
     * Returns 0 rather than failing when no status or no media info is cached, so callers need no
     * null check.
     */
    public final long getStreamDuration() {
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null ? mediaInfo.getStreamDuration() : 0L;
    }

    /**
     * Passes null through as null, and an empty array gives a zero-length int array. getInt throws
     * JSONException for an element that is not a number, and onMessageReceived catches it as a
     * malformed message.
     */
    public static int[] jsonToIntArray(JSONArray jsonArray) throws JSONException {
        int[] result = null;
        if (jsonArray != null) {
            result = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                result[i] = jsonArray.getInt(i);
            }
        }
        return result;
    }

    /**
     * Despite its name, this returns the start of the live seekable range, or 0 when there is no
     * status or range. For a moving window the start is advanced at rate 1.0 with no cap. Example:
     * start 60000, 5000 ms since the last update, moving window, so the result is 65000. If the
     * live stream is done and its end is 63000, the result is 63000.
     */
    public final long getStreamPosition() {
        if (mediaStatus == null) {
            return 0L;
        }
        MediaLiveSeekableRange liveRange = mediaStatus.getLiveSeekableRange();
        if (liveRange == null) {
            return 0L;
        }
        long position = liveRange.getStartTime();
        if (liveRange.isMovingWindow()) {
            position = getAdjustedPosition(1.0, position, -1L);
        }
        if (liveRange.isLiveDone()) {
            return Math.min(position, liveRange.getEndTime());
        }
        return position;
    }

    /**
     * The end of a live stream that is still running is pushed forward by the elapsed time. Once
     * isLiveDone is true, the reported end stays fixed. Returns 0 when there is no status or
     * range.
     */
    public final long getLiveSeekableRangeEnd() {
        if (mediaStatus == null) {
            return 0L;
        }
        MediaLiveSeekableRange liveRange = mediaStatus.getLiveSeekableRange();
        if (liveRange == null) {
            return 0L;
        }
        long end = liveRange.getEndTime();
        if (!liveRange.isLiveDone()) {
            return getAdjustedPosition(1.0, end, -1L);
        }
        return end;
    }

    /**
     * Requires both media info and a status, and otherwise returns 0. A pending seek wins over
     * extrapolation. With no seek, the reported position only advances when the player state
     * equals 2 and the rate is nonzero, and it is capped at the stream duration.
     */
    public final long getApproximateStreamPosition() {
        MediaInfo mediaInfo = getMediaInfo();
        if (mediaInfo != null) {
            MediaStatus mediaStatus = this.mediaStatus;
            if (mediaStatus != null) {
                Long seekPosition = this.seekPosition;
                if (seekPosition != null) {
                    // A pending seek to the live edge is clamped to the known end.
                    if (seekPosition.equals(4294967296000L)) {
                        // A live range caps the seek target at its current end. Without one, a
                        // duration of 0 or more caps it instead. Any other case falls through and
                        // returns the sentinel unchanged.
                        if (this.mediaStatus.getLiveSeekableRange() != null) {
                            return Math.min(seekPosition.longValue(), getLiveSeekableRangeEnd());
                        }
                        if (getStreamDuration() >= 0L) {
                            return Math.min(seekPosition.longValue(), getStreamDuration());
                        }
                    }
                    return seekPosition;
                }
                // No update has been timed since resetState, so there is no base time to
                // extrapolate from.
                if (lastUpdateTime == 0L) {
                    return 0L;
                }
                double playbackRate = mediaStatus.getPlaybackRate();
                long streamPosition = mediaStatus.getStreamPosition();
                int playerState = mediaStatus.getPlayerState();
                if (playbackRate != 0.0 && playerState == 2) {
                    // Example: stream position 30000, rate 1.5, 2000 ms since the update, duration
                    // 100000. The result is 30000 + 3000 = 33000.
                    return getAdjustedPosition(playbackRate, streamPosition, mediaInfo.getStreamDuration());
                }
                return streamPosition;
            }
        }
        return 0L;
    }

    /**
     * Position inside the current ad break clip, or 0 when no update has been timed, no status is
     * cached, or there is no ad break.
     */
    public final long getApproximateAdBreakClipPosition() {
        if (lastUpdateTime != 0L) {
            MediaStatus mediaStatus = this.mediaStatus;
            if (mediaStatus != null) {
                AdBreakStatus adBreakStatus = mediaStatus.getAdBreakStatus();
                if (adBreakStatus == null) {
                    return 0L;
                }
                double playbackRate = mediaStatus.getPlaybackRate();
                // A zero rate is treated as 1.0. When the player state is not 2, rate 0.0 is
                // passed, so the stored clip time is returned unchanged. Max 0 means no upper cap
                // applies.
                double rate = playbackRate == 0.0 ? 1.0 : playbackRate;
                return getAdjustedPosition(mediaStatus.getPlayerState() != 2 ? 0.0 : rate,
                        adBreakStatus.getCurrentBreakClipTimeInMs(), 0L);
            }
        }
        return 0L;
    }

    /**
     * Advances a position by the time elapsed since the last status update,
     * capped at maxPosition when positive and never below zero.
     */
    public final long getAdjustedPosition(double rate, long position, long maxPosition) {
        // Clamping a negative difference to 0 means that a lastUpdateTime later than the clock
        // returns the position untouched.
        long elapsed = SystemClock.elapsedRealtime() - lastUpdateTime;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        if (elapsed == 0L) {
            return position;
        }
        // Example: position 10000, rate 2.0, 2500 ms elapsed, so adjusted is 15000. With
        // maxPosition 12000 the result is 12000. With maxPosition -1 or 0 no cap applies and the
        // result is 15000.
        long adjusted = position + (long) (elapsed * rate);
        if (maxPosition > 0L && adjusted > maxPosition) {
            return maxPosition;
        }
        if (adjusted >= 0L) {
            return adjusted;
        }
        return 0L;
    }

    /**
     * Every command below follows the same order: take an id, build the JSON, send it, then
     * register the callback. getMediaSessionId throws MissingStatusException before anything is
     * sent when no status is cached. If sendMessage throws, the callback is never registered.
     */
    public final long getQueueItemIds(ResultCallback result) throws MissingStatusException {
        JSONObject messageJson = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageJson.put("requestId", requestId);
            messageJson.put("type", "QUEUE_GET_ITEM_IDS");
            messageJson.put("mediaSessionId", getMediaSessionId());
        } catch (JSONException e) {
        }

        sendMessage(messageJson.toString(), requestId, null);
        // The matching QUEUE_ITEM_IDS reply resolves this entry and then hands the ids to the
        // listener.
        queueItemIdsRequests.add(requestId, result);
        return requestId;
    }

    /**
     * itemIds must not be null, because its length is read. An empty array sends an empty itemIds
     * list.
     */
    public final long getQueueItems(ResultCallback result, int[] itemIds) throws MissingStatusException {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "QUEUE_GET_ITEMS");
            messageData.put("mediaSessionId", getMediaSessionId());

            JSONArray itemIdsArray = new JSONArray();
            for (int i = 0; i < itemIds.length; i++) {
                itemIdsArray.put(itemIds[i]);
            }
            messageData.put("itemIds", itemIdsArray);
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        queueItemsRequests.add(requestId, result);
        return requestId;
    }

    /**
     * Unlike most builders here, this one logs a JSON failure instead of ignoring it.
     */
    public final long skipAd(ResultCallback result) throws MissingStatusException {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "SKIP_AD");
            messageData.put("mediaSessionId", getMediaSessionId());
        } catch (JSONException e) {
            logger.error(String.format(Locale.ROOT, "Error creating SkipAd message: %s", e.getMessage()));
        }

        sendMessage(messageData.toString(), requestId, null);
        skipAdRequests.add(requestId, result);
        return requestId;
    }

    /**
     * Needs no cached status, since no mediaSessionId is added, and the json argument is not read.
     * A sendMessage IllegalStateException becomes a failed Task, and in that case nothing is
     * registered and sessionResult is left unchanged. Each successful call replaces sessionResult,
     * so an earlier caller's Task is no longer reachable from this channel.
     */
    public final Task storeSession(JSONObject json) {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "STORE_SESSION");

            JSONObject capabilities = new JSONObject();
            capabilities.put("assistant_supported", true);
            capabilities.put("display_supported", true);
            capabilities.put("is_group", false);
            messageData.put("targetDeviceCapabilities", capabilities);
        } catch (JSONException e) {
            logger.logException(e, "store session failed to create JSON message");
        }

        try {
            sendMessage(messageData.toString(), requestId, null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }

        storeSessionRequests.add(requestId, new StoreSessionCallback(this));
        // Replaced only after sending. The SESSION_STATE handler completes whichever source is
        // current when the reply arrives.
        sessionResult = new TaskCompletionSource<>();
        return sessionResult.getTask();
    }

    /**
     * The four notify methods do nothing while no listener is set. onMessageReceived calls them in
     * the order the change bits are checked.
     */
    public final void notifyStatusChanged() {
        if (listener != null) {
            listener.onStatusChanged();
        }
    }

    public final void notifyQueueChanged() {
        if (listener != null) {
            listener.onQueueChanged();
        }
    }

    public final void notifyMetadataChanged() {
        if (listener != null) {
            listener.onMetadataChanged();
        }
    }

    public final void notifyPreloadStatusChanged() {
        if (listener != null) {
            listener.onPreloadStatusChanged();
        }
    }

    /**
     * Clears the status and timing used by every position getter, and cancels each registered
     * tracker's pending requests with code 2002. seekPosition and sequenceNumber are left as they
     * are.
     */
    public final void resetState() {
        lastUpdateTime = 0L;
        mediaStatus = null;

        for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
            tracker.cancelWithStatus(2002);
        }
    }

    @Override
    public final void reset() {
        // Base state is cleared first, then the media state and trackers.
        clearBaseState();
        resetState();
    }

    /**
     * stopOrPauseTime uses -1 to mean that no position is sent, and any other negative value is
     * rejected before an id is taken. A zero currentItemId or jump is left out of the message.
     * shuffle and customData are left out when null. repeatMode is left out when
     * RepeatModeConverter returns null for the given Integer.
     */
    public final long queueUpdate(ResultCallback result, int currentOrCurrentPos,
                             long stopOrPauseTime, MediaQueueItem[] queueItems,
                             int playbackOffset, Boolean mediaSessionCredential,
                             Integer errorCallback, JSONObject jsonObject) throws MissingStatusException {

        if (stopOrPauseTime != -1L && stopOrPauseTime < 0L) {
            throw new IllegalArgumentException("playPosition cannot be negative: " + stopOrPauseTime);
        }

        JSONObject requestJson = new JSONObject();
        long requestId = nextRequestId();

        try {
            requestJson.put("requestId", requestId);
            requestJson.put("type", "QUEUE_UPDATE");
            requestJson.put("mediaSessionId", getMediaSessionId());

            if (currentOrCurrentPos != 0) {
                requestJson.put("currentItemId", currentOrCurrentPos);
            }

            if (playbackOffset != 0) {
                requestJson.put("jump", playbackOffset);
            }

            if (queueItems != null && queueItems.length > 0) {
                JSONArray itemsArray = new JSONArray();
                for (int i = 0; i < queueItems.length; i++) {
                    itemsArray.put(i, queueItems[i].toJson());
                }
                requestJson.put("items", itemsArray);
            }

            if (mediaSessionCredential != null) {
                requestJson.put("shuffle", mediaSessionCredential);
            }

            String repeatModeString = RepeatModeConverter.toRepeatModeString(errorCallback);
            if (repeatModeString != null) {
                requestJson.put("repeatMode", repeatModeString);
            }

            if (stopOrPauseTime != -1L) {
                // The millisecond time is converted with CastUtils.millisToSeconds because the
                // message carries seconds.
                requestJson.put("currentTime", CastUtils.millisToSeconds(stopOrPauseTime));
            }

            if (jsonObject != null) {
                requestJson.put("customData", jsonObject);
            }

            // Sent only while a sequence number is known. A status change with bit 1 set resets it
            // to -1, after which updates go out without it until a queue reply supplies a new one.
            if (hasSequenceNumber()) {
                requestJson.put("sequenceNumber", sequenceNumber);
            }
        } catch (JSONException e) {
        }

        sendMessage(requestJson.toString(), requestId, null);
        // The caller's callback is wrapped in a QueueUpdateCallback that holds this channel.
        queueUpdateRequests.add(requestId, new QueueUpdateCallback(this, result));
        return requestId;
    }

    /**
     * Needs no cached status, because the session id comes from the request itself. At least one
     * of media info and queue data must be present, and a request whose toJson returns null is
     * rejected before any id is used.
     */
    public final long load(ResultCallback result, MediaLoadRequestData mediaInfo) {
        if (mediaInfo.getMediaInfo() == null && mediaInfo.getQueueData() == null) {
            throw new IllegalArgumentException("MediaInfo and MediaQueueData should not be both null");
        }

        JSONObject messageData = mediaInfo.toJson();
        if (messageData == null) {
            throw new IllegalArgumentException("Failed to jsonify the load request due to malformed request");
        }

        long requestId = nextRequestId();
        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "LOAD");
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        loadRequests.add(requestId, result);
        return requestId;
    }

    public final long play(ResultCallback result, JSONObject jsonObject) throws MissingStatusException {
        JSONObject requestJson = new JSONObject();
        long requestId = nextRequestId();

        try {
            requestJson.put("requestId", requestId);
            requestJson.put("type", "PLAY");
            requestJson.put("mediaSessionId", getMediaSessionId());

            if (jsonObject != null) {
                requestJson.put("customData", jsonObject);
            }
        } catch (JSONException e) {
        }

        sendMessage(requestJson.toString(), requestId, null);
        playRequests.add(requestId, result);
        return requestId;
    }

    public final long pause(ResultCallback result, JSONObject jsonObject) throws MissingStatusException {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "PAUSE");
            messageData.put("mediaSessionId", getMediaSessionId());

            if (jsonObject != null) {
                messageData.put("customData", jsonObject);
            }
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        pauseRequests.add(requestId, result);
        return requestId;
    }

    /**
     * Usable before any status has arrived. The mediaSessionId is added only when a status is
     * cached, and no MissingStatusException is thrown.
     */
    public final long getStatus(ResultCallback result) {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "GET_STATUS");

            MediaStatus mediaStatus = this.mediaStatus;
            if (mediaStatus != null) {
                messageData.put("mediaSessionId", mediaStatus.getMediaSessionId());
            }
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        getStatusRequests.add(requestId, result);
        return requestId;
    }

    /**
     * The target is stored in seekPosition only after sending, so a failed send leaves the earlier
     * target in place. The callback is wrapped in a SeekCallback that holds this channel.
     */
    public final long seek(ResultCallback result, MediaSeekOptions options) throws MissingStatusException {
        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();
        long position;

        // Seeking to infinity is sent as a very large position.
        if (options.isSeekToInfinite()) {
            position = 4294967296000L;
        } else {
            position = options.getPosition();
        }

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "SEEK");
            messageData.put("mediaSessionId", getMediaSessionId());
            messageData.put("currentTime", CastUtils.millisToSeconds(position));

            // Resume state 1 maps to PLAYBACK_START and 2 to PLAYBACK_PAUSE. Any other value sends
            // no resumeState.
            if (options.getResumeState() == 1) {
                messageData.put("resumeState", "PLAYBACK_START");
            } else if (options.getResumeState() == 2) {
                messageData.put("resumeState", "PLAYBACK_PAUSE");
            }

            if (options.getCustomData() != null) {
                messageData.put("customData", options.getCustomData());
            }
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        seekPosition = position;
        seekRequests.add(requestId, new SeekCallback(this, result));
        return requestId;
    }

    /**
     * An empty array is allowed and sends an empty activeTrackIds list.
     */
    public final long editTracks(ResultCallback result, long[] trackIds) throws MissingStatusException {
        if (trackIds == null) {
            throw new IllegalArgumentException("trackIds cannot be null");
        }

        JSONObject messageData = new JSONObject();
        long requestId = nextRequestId();

        try {
            messageData.put("requestId", requestId);
            messageData.put("type", "EDIT_TRACKS_INFO");
            messageData.put("mediaSessionId", getMediaSessionId());

            JSONArray trackIdsJson = new JSONArray();
            for (int i = 0; i < trackIds.length; i++) {
                trackIdsJson.put(i, trackIds[i]);
            }
            messageData.put("activeTrackIds", trackIdsJson);
        } catch (JSONException e) {
        }

        sendMessage(messageData.toString(), requestId, null);
        editTracksRequests.add(requestId, result);
        return requestId;
    }

    /**
     * optInt with -1 as the default means a sequenceNumber that is present but not an integer is
     * stored as -1, which hasSequenceNumber treats as unknown. A missing field only logs, and the
     * old number is kept.
     */
    public final void updateSequenceNumber(JSONObject jsonObject, String logNote) {
        if (jsonObject.has("sequenceNumber")) {
            sequenceNumber = jsonObject.optInt("sequenceNumber", -1);
        } else {
            logger.error(logNote.concat(" message is missing a sequence number."));
        }
    }

    /**
     * A message without a string type, or with a required field missing, lands in the
     * JSONException handler and is logged and dropped. A missing requestId becomes -1. Types not
     * listed in the switch are ignored.
     */
    public final void onMessageReceived(String message) {
        logger.debug("message received: %s", message);
        try {
            JSONObject messageJson = new JSONObject(message);
            String type = messageJson.getString("type");
            long requestId = messageJson.optLong("requestId", -1L);

            switch (type) {
                case "MEDIA_STATUS": {
                    // Only the first entry of the status array is read.
                    JSONArray statusArray = messageJson.getJSONArray("status");
                    if (statusArray.length() > 0) {
                        JSONObject statusJson = statusArray.getJSONObject(0);
                        boolean isLoadResponse = loadRequests.hasRequestId(requestId);
                        int statusFlags = 1;
                        // The flag stays 1 only while a queue-insert or status-filter request is
                        // pending whose id differs from this reply's id. Otherwise it becomes 0
                        // and is passed on with the JSON.
                        if ((!queueInsertRequests.hasPendingRequest() || queueInsertRequests.hasRequestId(requestId))
                                && (!statusFilterRequests.hasPendingRequest()
                                        || statusFilterRequests.hasRequestId(requestId))) {
                            statusFlags = 0;
                        }
                        // Bit mask of the parts of the status that changed.
                        int changes;
                        // A load reply, or the first status after a reset, builds a fresh
                        // MediaStatus and reports 127. 127 sets bits 1 to 0x40, so every listener
                        // branch below runs. For any other reply the cached status receives the
                        // JSON and the flag value, and its returned int is tested bit by bit.
                        if (!isLoadResponse && mediaStatus != null) {
                            changes = mediaStatus.k(statusJson, statusFlags);
                        } else {
                            mediaStatus = new MediaStatus(statusJson);
                            lastUpdateTime = SystemClock.elapsedRealtime();
                            changes = 127;
                        }
                        // Bit 1 also drops the known sequence number, so the next queueUpdate
                        // omits it.
                        if ((changes & 1) != 0) {
                            lastUpdateTime = SystemClock.elapsedRealtime();
                            sequenceNumber = -1;
                            notifyStatusChanged();
                        }
                        if ((changes & 2) != 0) {
                            lastUpdateTime = SystemClock.elapsedRealtime();
                            notifyStatusChanged();
                        }
                        // Bit 0x80 only re-times the position and notifies no one. A fresh status
                        // never sets it, because 127 excludes it.
                        if ((changes & 0x80) != 0) {
                            lastUpdateTime = SystemClock.elapsedRealtime();
                        }
                        if ((changes & 4) != 0) {
                            notifyMetadataChanged();
                        }
                        if ((changes & 8) != 0) {
                            notifyQueueChanged();
                        }
                        if ((changes & 0x10) != 0) {
                            notifyPreloadStatusChanged();
                        }
                        if ((changes & 0x20) != 0) {
                            lastUpdateTime = SystemClock.elapsedRealtime();
                            if (listener != null) {
                                listener.onAdBreakStatusChanged();
                            }
                        }
                        if ((changes & 0x40) != 0) {
                            lastUpdateTime = SystemClock.elapsedRealtime();
                            notifyStatusChanged();
                        }
                    } else {
                        // An empty status array clears the cached status and fires all four change
                        // notifications, so listeners re-read a null status.
                        mediaStatus = null;
                        notifyStatusChanged();
                        notifyMetadataChanged();
                        notifyQueueChanged();
                        notifyPreloadStatusChanged();
                    }
                    // Every tracker receives the reply id with code 0 in both branches. Matching
                    // the id to a pending request is left to RequestTracker.
                    for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
                        tracker.handleResult(requestId, 0, null);
                    }
                    return;
                }
                // This error and the two below without a load-specific type go to every tracker,
                // since the reply does not say which command failed.
                case "INVALID_PLAYER_STATE":
                    logger.error("received unexpected error: Invalid Player State.");
                    for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
                        tracker.handleResult(requestId, 2100, parseErrorResult(messageJson));
                    }
                    return;
                case "LOAD_FAILED":
                    loadRequests.handleResult(requestId, 2100, parseErrorResult(messageJson));
                    return;
                case "LOAD_CANCELLED":
                    loadRequests.handleResult(requestId, 2101, parseErrorResult(messageJson));
                    return;
                case "INVALID_REQUEST":
                    logger.error("received unexpected error: Invalid Request.");
                    for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
                        tracker.handleResult(requestId, 2001, parseErrorResult(messageJson));
                    }
                    return;
                case "ERROR":
                    for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
                        tracker.handleResult(requestId, 2100, parseErrorResult(messageJson));
                    }
                    // Trackers are resolved before the listener hears about the error, and the
                    // listener receives its own MediaError parsed from the same JSON.
                    if (listener == null) {
                        return;
                    }
                    listener.onMediaError(MediaError.fromJson(messageJson));
                    return;
                case "QUEUE_ITEM_IDS": {
                    // The tracker is resolved before the itemIds field is read. If that field is
                    // missing, the request still completes and the listener is skipped through the
                    // exception handler.
                    queueItemIdsRequests.handleResult(requestId, 0, null);
                    updateSequenceNumber(messageJson, "QUEUE_ITEM_IDS");
                    if (listener != null) {
                        int[] itemIds = jsonToIntArray(messageJson.getJSONArray("itemIds"));
                        if (itemIds != null) {
                            listener.onQueueItemIdsReceived(itemIds);
                        }
                    }
                    return;
                }
                case "QUEUE_CHANGE": {
                    queueChangeRequests.handleResult(requestId, 0, null);
                    updateSequenceNumber(messageJson, "QUEUE_CHANGE");
                    if (listener == null) {
                        return;
                    }
                    // changeType and itemIds are required even when no listener would use them
                    // later. insertBefore defaults to 0.
                    String changeType = messageJson.getString("changeType");
                    int[] itemIds = jsonToIntArray(messageJson.getJSONArray("itemIds"));
                    int insertBefore = messageJson.optInt("insertBefore", 0);
                    if (itemIds == null) {
                        return;
                    }
                    switch (changeType) {
                        case "INSERT":
                            listener.onQueueItemsInserted(itemIds, insertBefore);
                            return;
                        case "ITEMS_CHANGE":
                            listener.onQueueItemsChanged(itemIds);
                            return;
                        case "REMOVE":
                            listener.onQueueItemsRemoved(itemIds);
                            return;
                        case "UPDATE": {
                            // itemIds is parsed a second time here. With reorderItemIds present
                            // the listener gets a reorder as lists. Without it the ids are
                            // reported as a fresh id list through onQueueItemIdsReceived.
                            int[] updatedIds = jsonToIntArray(messageJson.getJSONArray("itemIds"));
                            Preconditions.checkNotNull(updatedIds,
                                    "A list of item IDs is expected in a QUEUE UPDATE message.");
                            JSONArray reorderArray = messageJson.optJSONArray("reorderItemIds");
                            if (reorderArray != null) {
                                List itemIdList = CastUtils.intArrayToList(updatedIds);
                                int reorderInsertBefore = messageJson.optInt("insertBefore", 0);
                                List reorderIdList = CastUtils.intArrayToList(
                                        Preconditions.checkNotNull(jsonToIntArray(reorderArray)));
                                listener.onQueueItemsReordered(itemIdList, reorderIdList, reorderInsertBefore);
                                return;
                            }
                            listener.onQueueItemIdsReceived(updatedIds);
                            return;
                        }
                        default:
                            return;
                    }
                }
                case "QUEUE_ITEMS": {
                    queueItemsRequests.handleResult(requestId, 0, null);
                    updateSequenceNumber(messageJson, "QUEUE_ITEMS");
                    if (listener != null) {
                        JSONArray itemsArray = messageJson.getJSONArray("items");
                        // Each element must be an object, and is built into a MediaQueueItem in
                        // array order.
                        MediaQueueItem[] queueItems = new MediaQueueItem[itemsArray.length()];
                        for (int i = 0; i < itemsArray.length(); i++) {
                            queueItems[i] = new MediaQueueItem.Builder(itemsArray.getJSONObject(i)).build();
                        }
                        listener.onQueueItemsReceived(queueItems);
                    }
                    return;
                }
                case "SESSION_STATE": {
                    // The session tracker is resolved even when the reply lacks a sessionState
                    // object. In that case sessionResult is left incomplete.
                    storeSessionRequests.handleResult(requestId, 0, null);
                    if (sessionResult != null) {
                        JSONObject sessionStateJson = CastUtils.optJsonObject(messageJson, "sessionState");
                        if (sessionStateJson != null) {
                            SessionState sessionState = SessionState.fromJson(sessionStateJson);
                            sessionResult.setResult(sessionState);
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (JSONException e) {
            logger.error("Message is malformed (%s); ignoring: %s", e.getMessage(), message);
        }
    }

    /**
     * Hands one id and status code with no result to every tracker, for replies that carry no
     * message body.
     */
    public final void notifyTrackers(long requestId, int statusCode) {
        for (RequestTracker tracker : (List<RequestTracker>) getTrackers()) {
            tracker.handleResult(requestId, statusCode, null);
        }
    }

    /**
     * -1 is the value this class uses for an unknown sequence number.
     */
    public final boolean hasSequenceNumber() {
        return sequenceNumber != -1;
    }

    public final MediaInfo getMediaInfo() {
        MediaStatus mediaStatus = this.mediaStatus;
        if (mediaStatus == null) {
            return null;
        }
        return mediaStatus.getMediaInfo();
    }

    public final void setListener(MediaControlListener listener) {
        this.listener = listener;
    }

    /**
     * Required by every command that addresses the current media session. Without a cached status
     * it throws instead of sending a message.
     */
    public final long getMediaSessionId() throws MissingStatusException {
        MediaStatus mediaStatus = this.mediaStatus;
        if (mediaStatus == null) {
            throw new MissingStatusException();
        }
        return mediaStatus.getMediaSessionId();
    }

    public final MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /**
     * These static accessors expose private state to other classes. clearSeekPosition ignores its
     * second argument and always sets seekPosition to null.
     */
    public static int getSequenceNumber(MediaControlChannel channel) {
        return channel.sequenceNumber;
    }

    public static TaskCompletionSource getSessionResult(MediaControlChannel channel) {
        return channel.sessionResult;
    }

    public static void clearSeekPosition(MediaControlChannel channel, Long seekPosition) {
        channel.seekPosition = null;
    }

    public static MediaControlListener getListener(MediaControlChannel channel) {
        return channel.listener;
    }
}
