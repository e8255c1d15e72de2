/*
 * Hosts video and audio playback in one layout. A texture view shows frames from a shared player,
 * while the portrait, landscape and cast sub-views draw the controls and post requests back
 * through one Handler built here. The presenter drives the view through the PlayView methods such
 * as setVideoPath, setContentDetail and stopPlayer, and the player reports back through the
 * listener interfaces this class implements. Touches, pinches and sensor rotation become seeks,
 * volume or brightness changes, and fullscreen switches. State such as lastPosition, duration,
 * autoPlay, pausePlayerFlag and surfaceReady is shared by all these paths, and destroy clears the
 * handler and orientation listener.
 */
package com.drabevel.phone.play.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.ImageLoader;

import com.drabevel.lib_ad.image.view.MobileNativeAdView;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseLayoutView;
import com.drabevel.phone.config.AdConstants;
import com.drabevel.phone.global.AppState;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.LoginActivity;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.main.northamerica.NorthAmericaManager;
import com.drabevel.phone.main.presenter.MainPlayController;
import com.drabevel.phone.play.CastListener;
import com.drabevel.phone.play.DefinitionHelper;
import com.drabevel.phone.play.PlayActivity;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.BasePlayPresenter;
import com.drabevel.phone.play.PlayPresenterImpl;
import com.drabevel.phone.play.PlayView;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.play.manager.PlayManager;
import com.drabevel.phone.play.media.player.DFTextureView;
import com.drabevel.phone.play.media.player.Player;
import com.drabevel.phone.play.media.player.SingleSurfaceTexture;
import com.drabevel.phone.play.media.state.MediaStateManager;
import com.drabevel.phone.play.volume.VolumeManager;
import com.drabevel.phone.report.StatisticsReporter;
import com.drabevel.phone.ui.widget.DFErrorView;
import com.drabevel.phone.ui.widget.dialog.DialogController;
import com.drabevel.phone.account.login.ConfigManager;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.NetworkUtil;
import com.drabevel.phone.util.StatusBarUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.TimeUtil;
import com.drabevel.phone.util.ToastUtil;

import java.util.List;

public class DFPlayView extends BaseLayoutView<PlayPresenter> implements PlayView, TextureView.SurfaceTextureListener,
        Player.AudioFocusListener,
        Player.OnSeekCompleteListener, Player.CompletionListener, Player.ErrorListener,
        Player.BufferingListener,
        MediaPlayer.MediaPlayerListener, View.OnTouchListener, View.OnClickListener,
        CastListener, Player.OnVideoSizeChangedListener, DFErrorView.ErrorViewClickListener {

    private static final String TAG = "DFPlayView";

    /**
     * Codes for DelayedAction runnables posted with handler.postDelayed; they are never used as
     * Message.what, so they do not clash with the MESSAGE_ ids below.
     */
    private static final int HIDE_CONTROLS = 1;
    private static final int HIDE_SWITCH_SCREEN_TIP = 2;
    private static final int HIDE_AUDIO_TIP = 3;
    private static final int UPDATE_PLAYER_STATS = 4;

    /**
     * 播放控制组件隐藏
     */
    public static final int MESSAGE_HIDE_CONTROLS = 10010;
    /**
     * 播放控制组件自动隐藏倒计时
     */
    public static final int MESSAGE_CONTROLS_HIDE_DELAY = 5000;
    /**
     * Message ids handled by the Handler from initHandler. The sub-views receive the same Handler
     * and post these ids, with their arguments in the message Bundle under keys such as seek,
     * state, index, rate, fullscreen, lock and multi.
     */
    public static final int MESSAGE_PROGRESS = 10001;
    public static final int MESSAGE_SEEK_HINT = 10011;
    public static final int MESSAGE_CHANGE_PLAY_STATE = 10100;
    public static final int MESSAGE_SEEKTO = 10150;
    public static final int MESSAGE_CHANGE_RESALUTION = 10160;
    public static final int MESSAGE_CHANGE_RATE = 10170;
    public static final int MESSAGE_CHANGE_SPEED = 10190;
    public static final int MESSAGE_SWITCH_SCREEN = 10200;
    public static final int MESSAGE_SWITCH_CLOSE = 10211;
    public static final int MESSAGE_PLAY_NEXT = 10180;
    public static final int MESSAGE_REFRESH = 10300;
    public static final int MESSAGE_PRESENTER_UPDATE = 20001;

    /**
     * Carries a boolean under "lock". While it is set, scroll gestures and the portrait branch of
     * the orientation listener do nothing, pinches are ignored in landscape, and the toolbar is
     * hidden.
     */
    public static final int MESSAGE_LOCKED = 10701;

    /**
     * Gesture modes picked by the first qualifying scroll of a drag; 0 means no mode chosen yet,
     * and endGesture puts it back to 0.
     */
    private static final int GESTURE_SEEK = 3;
    private static final int GESTURE_VOLUME = 2;
    private static final int GESTURE_BRIGHTNESS = 1;

    /**
     * Shows the player's frames; its SurfaceTextureListener callbacks below gate when playback may
     * resume.
     */
    private DFTextureView textureView;
    private DFPlayviewPortrait portraitPlayView;
    private DFPlayViewLandscape landscapePlayView;
    private View seekLayout;
    private TextView seekToText;
    private LinearLayout loadingLayout;
    private TextView loadingTips;
    private Toolbar toolbar;
    private DFErrorView errorView;
    private RelativeLayout continueTipsLayout;
    private DFPlayViewCast portraitCastView;
    private DFPlayViewCast landscapeCastView;

    private TextView videoNameView; // video name below the top bar
    private TextView videoAdVideoName; // video name in the top view during ad
    private View backArrow; // back button below the top bar
    private View videoAdBackArrow; // back button in the top view during ad
    private View volumeContainer;
    private View volumeButton;
    private ImageView landscapeSeekBackward;
    private ImageView landscapeSeekForward;
    private ImageView portraitSeekBackward;
    private ImageView portraitSeekForward;

    private RelativeLayout pauseAdContainer;
    private MobileNativeAdView pauseAdView;
    private ImageView pauseAdCloseButton;

    private FrameLayout adContainer;
    private LinearLayout videoAdTopView;

    private SeekBar portraitSeekBar;
    private View portraitSeekBarPatch;

    private TextView primaryTextView;
    private TextView secondaryTextView;

    /**
     * Shared player from MediaPlayer.getInstance or OfflineMediaPlayer.getInstance, set in
     * initPlayer. releasePlayer, stopPlayer and resetPlayer set it to null, so most uses check it
     * first.
     */
    private MediaPlayer player;
    /**
     * Built once from surfaceTexture in setVideoPath and handed to every later player, so new
     * paths reuse the same Surface.
     */
    private Surface surface;
    private ContentDetail contentDetail;
    private String videoPath;

    // Audio focus
    private boolean hasAudioFocus;
    /**
     * -1 means no volume baseline yet; adjustVolume reads the stream volume on first use and
     * endGesture stores the level reached at the end of a volume drag.
     */
    private int startVolume = -1;
    /**
     * Negative means no brightness baseline yet; adjustBrightness reads the window value on first
     * use and endGesture stores the result of each brightness drag.
     */
    private float startBrightness = -1.0F;

    /**
     * Root id of the current content from setContentDetail. The values 3, 5, 9 and 16 turn off
     * toasts, change title ellipsizing or keep playback running on host pause in the methods
     * below.
     */
    private int contentType;
    /**
     * switchingScreen is set by switchScreen. While it is set, the orientation listener does not
     * request an orientation itself; it clears the flag once the sensor angle agrees with the
     * activity's requested orientation or a pending flag from the other direction is set.
     */
    private boolean switchingScreen = false;
    private boolean fullScreenPending = false;
    private boolean orientationPending = false;
    /**
     * Whether the player should start on its own. Set by setVideoPath and a resume request,
     * cleared by a user pause, by onContinuePrepare and by onViewPause when nothing was playing.
     */
    private boolean autoPlay = true;

    // Video size
    private int videoWidth;
    private int videoHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Last speed applied with a live player; 0 means none, and prepare paths reapply a non-zero
     * value. It also divides the remaining time in the next-episode hint, with 0 treated as 1.
     */
    private float speed;

    // Surface texture
    private boolean surfaceReady;
    /**
     * The first texture received is kept for the life of the view; later surface callbacks
     * reattach it to the texture view instead of adopting the new one.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Set on completion when the presenter has a next item, just before the ad container is shown;
     * the presenter reads and resets it through the accessors below.
     */
    private boolean playingPostAd;
    /**
     * Set by pauseForAd and cleared by resumeFromAd or stopPlayer; while true the loading bar
     * stays hidden, setControlsVisible leaves the seek bars alone and onViewResume does not
     * resume.
     */
    private boolean adPaused;
    /**
     * Set by onPreAdFinished and onCastDisconnected and cleared by stopPlayer; together with
     * prepared it lets startPlaybackAfterPrepare go ahead.
     */
    private boolean castStarted;
    /**
     * True while the host is paused. A first rendered frame pauses again, and a recreated surface
     * does not resume, while it is set.
     */
    private boolean pausePlayerFlag;
    /**
     * Set once the player reports prepared or a continued session is ready; stopPlayer clears it.
     */
    private boolean prepared;

    // Duration and seek
    private int duration;
    /**
     * First non-zero progress seen in audio-only mode, taken once while livePositionPending is
     * true; getLivePosition multiplies it by 1000.
     */
    private int livePosition;
    private boolean livePositionPending = true;
    /**
     * Position to restore. Saved on pause and stop when the player is ready, set from
     * setVideoPath's position argument, and used by getCurrentPosition when the player reports 0.
     */
    private int lastPosition;
    /**
     * Formatted duration shown after the slash in the seek preview; starts as the format of the
     * default duration 0 and is replaced whenever duration is read from the player.
     */
    private String durationText = TimeUtil.formatTime(duration);
    private boolean canSeekGesture;
    private boolean canVolumeGesture;
    private boolean canBrightnessGesture;
    /**
     * Mode of the current drag, one of the GESTURE_ values or 0 while undecided.
     */
    private int gestureMode = 0;
    /**
     * Player position when a seek drag or skip started; seekByGesture offsets from it and the skip
     * is reported from it.
     */
    private int gestureStartPosition;
    /**
     * Target of the current seek drag or skip; endGesture commits the drag's value with seekTo.
     */
    private int newPosition;

    private boolean locked = false;
    /**
     * Toast flags consumed once by showSwitchToast after a prepare: showRateToast after a rate
     * change, showSwitchedToast after an episode switch or once the next-episode hint shows.
     * showSeekHint marks the hint as shown so a backwards seek can cancel it.
     */
    private boolean showSeekHint;
    private boolean showRateToast;
    private boolean showSwitchedToast;
    /**
     * Current definition index from setRateList or a rate message; -1 makes the switch toast add
     * the resolution, and 4 picks a different buffering tip.
     */
    private int rate;
    /**
     * Ads counted through increaseAdCount and reset to 0 by resetPlayer; exactly one ad in
     * portrait hides the back arrows and makes handleBackPressed swallow the press.
     */
    private int adCount;
    private boolean offline;
    private boolean audioOnly;
    /**
     * Index into the content's SubData list for the current episode; titles and toasts read it.
     */
    private int episodeIndex;

    // Buffering
    private long bufferStartTime;

    private Handler handler;

    // Gestures
    private GestureDetector gestureDetector;
    /**
     * True during a pinch; onTouch then stops feeding events to the tap and scroll detector.
     */
    private boolean scaling;
    private ScaleGestureDetector scaleDetector;

    private AudioManager audioManager;
    private int maxVolume;

    private OrientationEventListener orientationListener;
    /**
     * Last orientation told to the presenter, so setOrientation(true) is only sent when moving
     * back from landscape; the landscape branches send false on every matching reading.
     */
    private boolean portraitOrientation = true;

    private ImageView audioBackground;

    /**
     * Reusable runnables; each is removed with removeCallbacks before it is posted, so at most one
     * copy of each is pending.
     */
    private DelayedAction hideControlsTask = new DelayedAction(HIDE_CONTROLS);
    private DelayedAction hideSwitchTipTask = new DelayedAction(HIDE_SWITCH_SCREEN_TIP);
    private DelayedAction hideAudioTipTask = new DelayedAction(HIDE_AUDIO_TIP);
    private DelayedAction updateStatsTask = new DelayedAction(UPDATE_PLAYER_STATS);

    public DFPlayView(Context context) {
        super(context);
    }

    public DFPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void getLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_play_view, this);
    }

    @Override
    protected void initData() {
        // Read once here; onSurfaceTextureSizeChanged later replaces it with the texture width. It
        // splits the left half (brightness) from the right (volume) and scales seek drags.
        screenWidth = DensityUtil.getScreenWidth(getContext());
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.isWiredHeadsetOn();
        // Upper bound for adjustVolume, which maps a full-height drag to 1.2 times this range.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void initListeners() {
        // Every touch on the view goes through onTouch, which feeds the scale detector and the
        // gesture detector built below.
        setOnTouchListener(this);

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Logger.d(TAG, "onScaleBegin detector :" + detector.getScaleFactor());
                scaling = true;
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // An outward pinch (factor above 1) in portrait asks for fullscreen and an inward
                // pinch in landscape asks to leave it, both through MESSAGE_SWITCH_SCREEN so
                // switchScreen runs from the handler; casting suppresses both.
                float scaleFactor = detector.getScaleFactor();
                Logger.i(TAG, "onScaleEnd detector :" + scaleFactor);
                scaling = false;
                if (!isCasting()) {
                    // Only handle scale when not in casting mode.
                    if (scaleFactor > 1 && !isLandscape()) {
                        if (handler != null) {
                            Message message = handler.obtainMessage(MESSAGE_SWITCH_SCREEN);
                            Bundle data = new Bundle();
                            data.putBoolean("fullscreen", true);
                            message.setData(data);
                            handler.sendMessage(message);
                        }
                    } else if (scaleFactor < 1 && isLandscape()) {
                        if (handler != null) {
                            Message message = handler.obtainMessage(MESSAGE_SWITCH_SCREEN);
                            Bundle data = new Bundle();
                            data.putBoolean("fullscreen", false);
                            message.setData(data);
                            handler.sendMessage(message);
                        }
                    }
                }
                super.onScaleEnd(detector);
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // Double taps are consumed and do nothing else.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Logger.i(TAG, "onDoubleTapEvent e :" + e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Locked controls swallow scrolls, so no gesture mode can start.
                if (locked) {
                    return true;
                }

                // Scroll events within 150 ms of the touch-down are ignored, so a tap with slight
                // movement never picks a mode.
                if (((e2.getEventTime() - e1.getEventTime()) < 150)) {
                    return true;
                }

                Logger.i(TAG, "onScroll e1 :" + ", e2 :" + e2 + ", distanceX :" + distanceX + ", distanceY :" + distanceY);

                // Both offsets are measured from the first down event, so each call computes the
                // total movement, not the step; vertical uses raw screen Y and horizontal uses
                // view X.
                float oldX = e1.getX();
                float oldY = e1.getRawY();
                int x = (int) e2.getX();
                int y = (int) e2.getRawY();

                // The first scroll after the 150 ms window fixes the mode: mostly horizontal
                // movement selects seeking from the current position, vertical movement starting
                // on the left half selects brightness, otherwise volume. Each needs its
                // can...Gesture flag; when it is off the mode stays 0 and the next event tries
                // again.
                switch (gestureMode) {
                    case 0:
                        if ((Math.abs(distanceX) - Math.abs(distanceY)) > 0) {
                            if (canSeekGesture) {
                                gestureMode = GESTURE_SEEK;
                                gestureStartPosition = getCurrentPosition();
                            }
                        } else {
                            if (oldX < screenWidth / 2 && canBrightnessGesture) {
                                gestureMode = GESTURE_BRIGHTNESS;
                            } else {
                                if (canVolumeGesture) {
                                    gestureMode = GESTURE_VOLUME;
                                }
                            }
                        }
                        break;
                    case GESTURE_BRIGHTNESS:
                        // Dragging up gives a positive fraction of the screen height: for example
                        // a 300 px upward drag on a 600 px tall view passes 0.5.
                        adjustBrightness((oldY - y) / screenHeight);
                        break;
                    case GESTURE_VOLUME:
                        adjustVolume((oldY - y) / screenHeight);
                        break;
                    case GESTURE_SEEK:
                        // Dragging right gives a positive fraction of the width, which
                        // seekByGesture turns into a time offset.
                        seekByGesture((x - oldX) / screenWidth);
                        break;
                    default:
                        break;
                }
                return true;
            }

            // A single tap toggles the controls. The progress loop is removed first and restarted
            // only when showing, so exactly one loop runs while the controls are up.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Logger.i(TAG, "onSingleTapConfirmed e :" + e);
                if (handler == null) {
                    return false;
                }
                handler.removeMessages(MESSAGE_PROGRESS);
                boolean controlShown;
                if (isLandscape()) {
                    controlShown = landscapePlayView.isBottomShown();
                } else {
                    controlShown = portraitPlayView.isBottomViewVisible();
                }
                if (!controlShown) {
                    handler.sendEmptyMessage(MESSAGE_PROGRESS);
                }

                setControlsVisible(!controlShown);

                return true;
            }

        });

        // Maps device rotation to requested orientation while the user is not in the middle of a
        // programmatic switch.
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int i) {

                // Nothing happens unless the system auto-rotate setting is on and no cast session
                // is active.
                boolean autoRotateOn = (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
                if (!autoRotateOn || isCasting()) {
                    return;
                }
                int orientation = ((Activity) getContext()).getRequestedOrientation();

                // Angles 0–30, 330 and up, and 171–189 count as portrait; 230–310 as landscape;
                // 70–120 as reverse landscape. Readings between those ranges, and -1 when the
                // device lies flat, change nothing. A lock blocks only the portrait branch.
                if (!locked && ((i >= 0 && i <= 30) || (i >= 330) || (i > 170 && i < 190))) {
                    if (presenter != null && !portraitOrientation) {
                        presenter.setOrientation(true);
                    }
                    portraitOrientation = true;

                    // During a switch the flag clears once the activity is not in plain landscape
                    // or fullscreen was pending. Without a switch, a turn to portrait while the
                    // activity is in either landscape requests portrait.
                    if (switchingScreen) {
                        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || fullScreenPending) {
                            orientationPending = true;
                            switchingScreen = false;
                        }
                    } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // Audio-only and offline modes assume the host is DFMainActivity and show
                        // its bottom bar again after returning to portrait.
                        if (audioOnly || offline) {
                            ((DFMainActivity) getContext()).setBottomBarVisible(true);
                        }
                        switchingScreen = false;
                    }
                } else if (i >= 230 && i <= 310) {
                    // Going to landscape restores full volume and dismisses every dialog before
                    // the presenter hears about it.
                    restoreVolume();
                    DialogController.getInstance().dismissAll();

                    if (presenter != null) {
                        presenter.setOrientation(false);
                    }
                    portraitOrientation = false;

                    // During a switch the flag clears once the activity is in landscape or a
                    // portrait switch was pending, and fullScreenPending records that landscape
                    // was reached.
                    if (switchingScreen) {
                        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientationPending) {
                            fullScreenPending = true;
                            switchingScreen = false;
                        }
                    } else if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        // Ordinary video rotates straight to landscape; audio-only or offline
                        // content rotates only while the host shows its live page, hiding the
                        // host's bottom bar first.
                        if (!audioOnly && !offline) {
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else if (((DFMainActivity) getContext()).isLivePageShown()) {
                            ((DFMainActivity) getContext()).setBottomBarVisible(false);
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        switchingScreen = false;
                    }
                } else if (i >= 70 && i <= 120) {
                    // Same handling as the landscape branch, but for the reverse-landscape
                    // orientation.
                    restoreVolume();
                    DialogController.getInstance().dismissAll();

                    if (presenter != null) {
                        presenter.setOrientation(false);
                    }
                    portraitOrientation = false;

                    // A pending switch clears here only if the activity already requested reverse
                    // landscape or a portrait switch was pending.
                    if (switchingScreen) {
                        if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientationPending) {
                            fullScreenPending = true;
                            switchingScreen = false;
                        }
                    } else if (orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        if (!audioOnly && !offline) {
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else if (((DFMainActivity) getContext()).isLivePageShown()) {
                            ((DFMainActivity) getContext()).setBottomBarVisible(false);
                            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                        switchingScreen = false;
                    }
                }

            }
        };
    }

    @Override
    protected void initViews() {
        // Texture callbacks start once the listener is set, so the player is only given a surface
        // from onSurfaceTextureAvailable.
        textureView = findViewById(R.id.playview_surfaceview);
        textureView.setSurfaceTextureListener(this);
        audioBackground = findViewById(R.id.playview_audio_bg);
        // initHandler runs before the sub-views are looked up, so its own setHandlerToSubView
        // finds them null and does nothing; the explicit setHandler calls below pass the handler
        // on.
        initHandler();

        portraitPlayView = findViewById(R.id.playview_portrait);
        landscapePlayView = findViewById(R.id.playview_landscape);
        portraitPlayView.setHandler(handler);
        landscapePlayView.setHandler(handler);

        landscapeCastView = findViewById(R.id.playview_cast_landscape);
        portraitCastView = findViewById(R.id.playview_cast_portrait);
        landscapeCastView.setHandler(handler);
        portraitCastView.setHandler(handler);

        loadingLayout = findViewById(R.id.playview_loading);

        loadingTips = loadingLayout.findViewById(R.id.playerview_loading_tips);

        ConstraintLayout landscapeControlBtn = findViewById(R.id.playview_landscape_control_btn);

        seekToText = findViewById(R.id.playview_seekto_tv);

        toolbar = findViewById(R.id.play_toolbar);

        videoNameView = findViewById(R.id.playview_video_name);
        videoNameView.setOnClickListener(this);
        backArrow = findViewById(R.id.playview_back_arrow);
        backArrow.setOnClickListener(this);

        videoAdTopView = findViewById(R.id.playview_videoad_top_view);
        videoAdVideoName = findViewById(R.id.playview_videoad_video_name);
        videoAdVideoName.setOnClickListener(this);
        videoAdBackArrow = findViewById(R.id.playview_videoad_back_arrow);
        videoAdBackArrow.setOnClickListener(this);

        volumeContainer = findViewById(R.id.playview_volume_container);
        volumeButton = findViewById(R.id.playview_volume_btn);
        volumeButton.setOnClickListener(this);

        landscapeSeekBackward = findViewById(R.id.playview_landscape_seek_backward);
        landscapeSeekForward = findViewById(R.id.playview_landscape_seek_forward);
        portraitSeekBackward = findViewById(R.id.playview_portrait_seek_backward);
        portraitSeekForward = findViewById(R.id.playview_portrait_seek_forward);

        landscapeSeekBackward.setOnClickListener(this);
        landscapeSeekForward.setOnClickListener(this);
        portraitSeekBackward.setOnClickListener(this);
        portraitSeekForward.setOnClickListener(this);

        // Shown at most once per process: the flag in AppState is cleared after the first toast on
        // a non-Wi-Fi network.
        showNoWifiTip();

        pauseAdContainer = findViewById(R.id.playview_pause_adview_container);
        pauseAdView = findViewById(R.id.playview_pause_adview);
        pauseAdCloseButton = findViewById(R.id.playview_pause_adview_close);
        pauseAdCloseButton.setOnClickListener(this);

        adContainer = findViewById(R.id.fl_ad);
    }

    /**
     * While casting, the landscape poster of the current metadata fills the background, with a
     * placeholder while it loads; an empty URL leaves the previous image. Otherwise the background
     * is hidden.
     */
    private void updateAudioBackground() {
        if (isCasting()) {
            audioBackground.setVisibility(VISIBLE);
            if (contentDetail != null) {
                MetaData metaData = contentDetail.getMetadata();
                if (metaData != null) {
                    String url = metaData.getPosterLandscape();
                    if (!StringUtil.isEmpty(url)) {
                        ImageLoader.INSTANCE.postLoadImage(url, R.drawable.df_placeholder, audioBackground);
                    }
                }
            }
        } else {
            audioBackground.setVisibility(GONE);
        }
    }

    /**
     * Returns true when the press is consumed. With one counted ad showing in portrait and no
     * visible error, it is swallowed. In landscape the lock is cleared and a switch back to
     * portrait is posted. Otherwise false lets the host handle the press.
     */
    public boolean handleBackPressed() {
        if (adCount == 1 && isAdContainerVisible() && portraitPlayView.getVisibility() == VISIBLE) {
            if (errorView == null || errorView.getVisibility() != View.VISIBLE) {
                // Consume the back press while the ad is shown in portrait mode.
                return true;
            }
        }

        if (landscapePlayView.getVisibility() == VISIBLE) {
            landscapePlayView.setLocked(false);
            if (handler != null) {
                Message message = handler.obtainMessage(MESSAGE_SWITCH_SCREEN);
                Bundle data = new Bundle();
                data.putBoolean("fullscreen", false);
                message.setData(data);
                handler.sendMessage(message);
            }
            return true;
        }

        return false;
    }

    /**
     * Builds the handler only once; later calls, such as after a cast disconnect or a new surface,
     * keep the existing one, and a handler cleared by destroy is rebuilt.
     */
    private void initHandler() {
        if (handler == null) {
            // Created with the no-argument constructor, so it uses the looper of the thread that
            // first calls initHandler.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    switch (msg.what) {

                        case MESSAGE_SEEKTO:
                            if (data == null) {
                                return;
                            }
                            // Seeking backwards re-checks an armed next-episode hint; the seek is
                            // then reported with the position it started from and the recorder's
                            // seek source.
                            int seekTo = data.getInt("seek");
                            int currentPosition = getCurrentPosition();
                            if (seekTo < currentPosition) {
                                cancelSeekHint();
                            }
                            seekTo(seekTo);
                            StatisticsReporter.reporter.getRecorder().onSeek(currentPosition, seekTo, StatisticsReporter.reporter.getSeekSource());
                            break;
                        case MESSAGE_CHANGE_PLAY_STATE:
                            if (data == null) {
                                return;
                            }
                            int state = data.getInt("state");
                            changePlayState(state);
                            break;
                        case MESSAGE_CHANGE_RESALUTION:
                            if (data == null) {
                                return;
                            }
                            changeResolution(data.getInt("index"));
                            break;
                        case MESSAGE_CHANGE_RATE:
                            if (data == null) {
                                return;
                            }
                            // Stores the rate and hands it to the presenter, which this path
                            // requires to be a PlayPresenterImpl, then arms showRateToast so the
                            // new definition is announced after the next prepare.
                            rate = data.getInt("rate");
                            ((PlayPresenterImpl) presenter).setRate(rate);
                            // Types 5 and 9 get no toast. The last two arguments are index
                            // positions in the message: here both are the full length, while the
                            // switched toasts pass the prefix length and the full length so only
                            // the appended part lies between them.
                            if (contentType != 5 && contentType != 9) {
                                portraitPlayView.showPlayToast(context.getResources().getString(R.string.play_toast_switching), false, context.getResources().getString(R.string.play_toast_switching).length(), context.getResources().getString(R.string.play_toast_switching).length());
                                landscapePlayView.showToastMessage(context.getResources().getString(R.string.play_toast_switching), false, context.getResources().getString(R.string.play_toast_switching).length(), context.getResources().getString(R.string.play_toast_switching).length());
                            }
                            showSwitchedToast = false;
                            showRateToast = true;
                            break;
                        case MESSAGE_SWITCH_SCREEN:
                            if (data == null) {
                                return;
                            }
                            // A missing "fullscreen" key reads as false and so switches to
                            // portrait.
                            boolean full = data.getBoolean("fullscreen");
                            switchScreen(full);
                            break;

                        // Self-repeating loop: reads the cast position when a cast device is
                        // connected, else the player position, updates the active seek bar and
                        // posts itself again after one second.
                        case MESSAGE_PROGRESS:
                            int position = 0;
                            if (CastManager.getInstance().isConnected()) {
                                position = CastManager.getInstance().getPosition();
                            } else {
                                if (player != null) {
                                    position = (int) player.getCurrentPosition();
                                }
                            }
                            updateSeekProgress(position);
                            handler.sendEmptyMessageDelayed(MESSAGE_PROGRESS, 1000);
                            break;
                        case MESSAGE_HIDE_CONTROLS:
                            setControlsVisible(false);
                            break;

                        case MESSAGE_SEEK_HINT:
                            int hintPosition = 0;
                            if (CastManager.getInstance().isConnected()) {
                                hintPosition = CastManager.getInstance().getPosition();
                            } else {
                                if (player != null) {
                                    hintPosition = (int) player.getCurrentPosition();
                                }
                            }

                            // Arms the next-episode hint when the remaining play time at the
                            // current speed is 5 s or less: duration 600000 and position 592000 at
                            // speed 2 gives 4000 ms, so it shows; at speed 1 it is 8000 and the
                            // check reposts itself for one second later.
                            if (duration != -1 && duration != 0 && ((duration - hintPosition) / (speed == 0 ? 1 : speed)) <= 5 * 1000) {
                                showSeekHint = true;
                                showSwitchedToast = true;
                                showRateToast = false;

                                // Content types 5, 9 and 16 get no toast; the text is the ready
                                // string followed by the next episode's title, with the title
                                // lying between the two index arguments.
                                if (contentType != 5 && contentType != 9 && contentType != 16) {
                                    portraitPlayView.showPlayToast(context.getResources().getString(R.string.play_toast_ready) + getEpisodeTitle(true), true, context.getResources().getString(R.string.play_toast_ready).length(),
                                            (context.getResources().getString(R.string.play_toast_ready) + getEpisodeTitle(true)).length());
                                    landscapePlayView.showToastMessage(context.getResources().getString(R.string.play_toast_ready) + getEpisodeTitle(true), true, context.getResources().getString(R.string.play_toast_ready).length(), (context.getResources().getString(R.string.play_toast_ready) + getEpisodeTitle(true)).length());
                                }
                            } else {
                                // Only one pending hint check is kept; it stops repeating once the
                                // hint has shown.
                                handler.removeMessages(MESSAGE_SEEK_HINT);
                                handler.sendEmptyMessageDelayed(MESSAGE_SEEK_HINT, 1000);
                            }
                            break;
                        case MESSAGE_SWITCH_CLOSE:
                            hideContinueTips();
                            break;
                        // Records the leave event, then asks the presenter to refresh; this path
                        // requires a BasePlayPresenter.
                        case MESSAGE_PLAY_NEXT:
                            StatisticsReporter.reporter.getRecorder().onLeave(DFApplication.getInstance().getApplicationContext());
                            ((BasePlayPresenter) presenter).refresh();
                            break;
                        // Records the leave event, then stops playback through the presenter,
                        // which this path requires to be a MainPlayController.
                        case MESSAGE_REFRESH:
                            StatisticsReporter.reporter.getRecorder().onLeave(DFApplication.getInstance().getApplicationContext());
                            ((MainPlayController) presenter).stopPlayback();
                            break;
                        // Without data the lock state stays as it was.
                        case MESSAGE_LOCKED:
                            if (data != null) {
                                locked = data.getBoolean("lock");
                                toolbar.setVisibility(locked ? GONE : VISIBLE);
                            }
                            break;
                        case MESSAGE_CHANGE_SPEED:
                            if (data == null) {
                                return;
                            }
                            // A missing "multi" key reads as 0. The toast shows the speed string,
                            // the value and the multiplier suffix, and the change is reported with
                            // the current position.
                            float multi = data.getFloat("multi");
                            setSpeed(multi);
                            String toast = context.getResources().getString(R.string.play_toast_switched_speed_rate) + multi + context.getResources().getString(R.string.play_toast_multiple);
                            if (contentType != 5 && contentType != 9) {
                                portraitPlayView.showPlayToast(toast, true, context.getResources().getString(R.string.play_toast_switched_speed_rate).length(), toast.length());
                                landscapePlayView.showToastMessage(toast, true, context.getResources().getString(R.string.play_toast_switched_speed_rate).length(), toast.length());
                            }
                            StatisticsReporter.reporter.getRecorder().onSpeedChanged(getCurrentPosition(), multi);
                            break;
                        case MESSAGE_PRESENTER_UPDATE:
                            onPresenterUpdate();
                            break;
                        default:
                            break;
                    }
                }
            };
            // Passes the new handler on if the sub-views already exist; during initViews they do
            // not yet.
            setHandlerToSubView();
        }
    }

    /**
     * The orientation listener runs only while attached; destroy disables and drops it, hence the
     * null check.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Picks the shared online player for ordinary video and the offline player for audio-only or
     * offline mode, so setPlayMode must run first to affect the choice; then registers this view
     * for every player callback.
     */
    public void initPlayer() {
        NetworkUtil.checkNetwork(context);

        if (!audioOnly && !offline) {
            player = MediaPlayer.getInstance();
        } else {
            player = OfflineMediaPlayer.getInstance();
        }
        Logger.i(TAG, "initPlayer :" + player);
        // The same seven listeners are detached by releasePlayer and stopPlayer.
        player.setAudioFocusListener(this);
        player.setBufferingListener(this);
        player.setCompletionListener(this);
        player.setErrorListener(this);
        player.setSeekCompleteListener(this);
        player.setMediaPlayerListener(this);
        player.setVideoSizeChangedListener(this);
    }

    /**
     * Gives both control sub-views the current handler once both have been found.
     */
    private void setHandlerToSubView() {
        if (portraitPlayView != null && landscapePlayView != null) {
            portraitPlayView.setHandler(handler);
            landscapePlayView.setHandler(handler);
        }
    }

    /**
     * Must be called before the controls are shown, because updateSeekBarsVisibility,
     * updateSeekLayout and setOrientationListening use the seek layout and bars set here.
     */
    public void setSeekLayout(View seekLayout) {
        this.seekLayout = seekLayout;
        portraitSeekBar = seekLayout.findViewById(R.id.playview_portrait_seekbar);
        portraitSeekBarPatch = seekLayout.findViewById(R.id.playview_portrait_seekbar_patch);
        portraitPlayView.setSeekBar(portraitSeekBar);
    }

    /**
     * Reads the current resource configuration, not the sensor, so it changes only after the
     * activity has rotated.
     */
    public boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * False until a presenter is set; otherwise the presenter's own casting state.
     */
    private boolean isCasting() {
        if (presenter != null) {
            return presenter.isCastingNow();
        }

        return false;
    }

    /**
     * Gaining focus resumes only when autoPlay is set, so a user pause stays paused; losing focus
     * always pauses.
     */
    @Override
    public void onAudioFocusChange(boolean hasFocus) {
        Logger.i(TAG, "onAudioFocusChange hasFocus :" + hasFocus);
        hasAudioFocus = hasFocus;
        if (hasAudioFocus) {
            if (autoPlay) {
                resumePlayer();
            }
        } else {
            pausePlayer();
        }
    }

    /**
     * Reached from MESSAGE_PRESENTER_UPDATE posted by the sub-views.
     */
    public void onPresenterUpdate() {
        presenter.onPresenterUpdate();
    }

    private void showNoWifiTip() {
        if (NetworkUtil.isNotWifi() && AppState.showNoWifiTip) {
            ToastUtil.showShort(context, R.string.st_no_wifi);
            AppState.showNoWifiTip = false;
        }
    }

    /**
     * Grabs the current frame from the texture view and hands it to the shared NorthAmericaManager
     * to save.
     */
    public void cacheScreenshot() {
        Bitmap screen = textureView.getBitmap();
        NorthAmericaManager.instance.get().saveBitmap(screen);
    }

    /**
     * The video-ad container's visibility is what the seek-bar and back-press logic treat as "an
     * ad is showing".
     */
    public boolean isAdContainerVisible() {
        return adContainer.getVisibility() == VISIBLE;
    }

    /**
     * Only the landscape sub-view receives the presenter; the others reach it through handler
     * messages.
     */
    @Override
    public void setPresenter(PlayPresenter presenter) {
        Logger.i(TAG, "setPresenter :" + presenter);
        this.presenter = presenter;
        landscapePlayView.setPresent(presenter);
    }

    /**
     * Path for continuing an existing session. It returns early without a player or handler, marks
     * prepared, and clears autoPlay so startPlayback does not start the player itself; a saved
     * speed is reapplied and the resolution is reported unless casting.
     */
    @Override
    public void onContinuePrepare() {
        Logger.i(TAG, "onContinuePrepare");
        if (player == null) {
            return;
        }

        if (handler == null) {
            return;
        }

        prepared = true;
        autoPlay = false;
        handler.removeCallbacks(hideControlsTask);
        setPlayViewEnable(true);
        startPlayback();
        if (speed != 0) {
            Logger.i(TAG, "set speed " + speed);
            setSpeed(speed);
        }
        showLandscapeSeekBar();

        Logger.i(TAG, "statistic quality : " + player.getResolution());
        if (!isCasting()) {  // Don't report player stats when casting.
            String quality = player.getResolution();
            if (quality != null) {
                StatisticsReporter.reporter.getRecorder().onQualityChanged(quality);
            }
        }

        updateAudioMute();
    }

    private void setPlayViewEnable(boolean enable) {
    }

    private void resetDuration() {
        duration = 0;
    }

    private void getSpeed() {
        if (player != null) {
            Logger.i(TAG, "speed:" + player.getSpeed());
        }
    }

    private void hideSeekLayout() {
        if (seekLayout != null) {
            seekLayout.setVisibility(GONE);
        }
    }

    /**
     * In portrait the back arrows hide for audio-only or offline mode and while exactly one ad has
     * been counted; fullscreen shows them.
     */
    private void updateControlsVisibility() {
        if (portraitPlayView.getVisibility() == VISIBLE) {
            // portrait mode
            if (audioOnly || offline) {
                backArrow.setVisibility(GONE);
                videoAdBackArrow.setVisibility(GONE);
            } else if (adCount == 1) {
                backArrow.setVisibility(GONE);
                videoAdBackArrow.setVisibility(GONE);
            } else {
                backArrow.setVisibility(VISIBLE);
                videoAdBackArrow.setVisibility(VISIBLE);
            }
        } else {
            // fullscreen
            backArrow.setVisibility(VISIBLE);
            videoAdBackArrow.setVisibility(VISIBLE);
        }

        // A visible error view overrides the above: the normal arrow shows so the user can leave,
        // and the ad bar's arrow hides.
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            backArrow.setVisibility(VISIBLE);
            videoAdBackArrow.setVisibility(GONE);
        }
    }

    /**
     * Detaches this view and drops the reference; unlike stopPlayer it marks the player with
     * setReleasing(true) instead of calling release().
     */
    private void releasePlayer() {
        if (player != null) {
            player.setReleasing(true);
            player.setAudioFocusListener(null);
            player.setBufferingListener(null);
            player.setCompletionListener(null);
            player.setErrorListener(null);
            player.setSeekCompleteListener(null);
            player.setMediaPlayerListener(null);
            player.setVideoSizeChangedListener(null);
            player = null;
            // Clearing the path means the error view's retry action asks the presenter for a new
            // episode instead of resuming.
            videoPath = null;
        }
        setKeepScreenOn(false);
    }

    /**
     * Does nothing when the toolbar menu lacks the share item or it already has the requested
     * visibility.
     */
    public void setShareIconVisible(boolean visible) {
        Menu menu = toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.media_share);
        if (item == null) {
            return;
        }
        if (item.isVisible() == visible) {
            return;
        }
        item.setVisible(visible);
    }

    /**
     * Same checks as the share icon, for the volume item.
     */
    public void setVolumeIconVisible(boolean visible) {
        Menu menu = toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.media_volume);
        if (item == null) {
            return;
        }
        Logger.i(TAG, "show volume icon =" + visible);
        if (item.isVisible() == visible) {
            return;
        }
        item.setVisible(visible);
    }

    /**
     * Restarts the stored path from position 0 with autoPlay on, creating a player first if it was
     * released.
     */
    private void replayVideo() {
        if (player == null) {
            initPlayer();
        }

        setVideoPath(videoPath, 0, true);
    }

    /**
     * While locked only the landscape controls follow the request and nothing is rescheduled.
     */
    @Override
    public void setControlsVisible(boolean visible) {
        if (locked) {
            landscapePlayView.showControls(visible);
            return;
        }

        landscapePlayView.showControls(visible);
        portraitPlayView.setBottomVisible(visible);
        // A paused ad keeps the seek bars as pauseForAd left them.
        if (!adPaused) {
            updateSeekBarsVisibility(visible);
        }

        if (handler == null) {
            return;
        }
        // The progress loop restarts only when showing, and is stopped when hiding.
        handler.removeMessages(MESSAGE_PROGRESS);
        if (visible) {
            handler.sendEmptyMessage(MESSAGE_PROGRESS);
        }

        // With a cast view up the toolbar stays visible; otherwise it follows the controls.
        if (landscapeCastView.getVisibility() != VISIBLE && portraitCastView.getVisibility() != VISIBLE) {
            toolbar.setVisibility(visible ? VISIBLE : GONE);
            // In audio-only or offline portrait with VolumeManager reporting not muted, the volume
            // button shows when the controls hide and hides when they show, and stays hidden while
            // an error is visible.
            if ((audioOnly || offline) && !isLandscape() && !VolumeManager.getInstance().isMuted()) {
                if (errorView != null && errorView.getVisibility() == VISIBLE) {
                    volumeButton.setVisibility(GONE);
                    volumeContainer.setVisibility(GONE);
                } else {
                    volumeButton.setVisibility(visible ? GONE : VISIBLE);
                    volumeContainer.setVisibility(visible ? GONE : VISIBLE);
                }
            }
        } else {
            toolbar.setVisibility(VISIBLE);
        }
        // Every call, including a hide, reschedules the auto-hide for 5 s later.
        handler.removeMessages(MESSAGE_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, MESSAGE_CONTROLS_HIDE_DELAY);
    }

    /**
     * Dispatches clicks for the title, back arrows, volume button, 15 s skip buttons and pause-ad
     * close button registered in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playview_back_arrow:
            case R.id.playview_video_name:
            case R.id.playview_videoad_back_arrow:
            case R.id.playview_videoad_video_name:
                // When the activity requested portrait, the title and back arrows behave as the
                // system back key; otherwise they post a switch out of fullscreen.
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    ((Activity) getContext()).onBackPressed();
                } else {
                    if (handler != null) {
                        Message message = handler.obtainMessage(MESSAGE_SWITCH_SCREEN);
                        Bundle data = new Bundle();
                        data.putBoolean("fullscreen", false);
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
                break;
            case R.id.playview_volume_btn:
                restoreVolume();
                break;
            // Backward skips cancel the next-episode hint first; forward skips leave it armed.
            case R.id.playview_landscape_seek_backward:
                cancelSeekHint();
                seekBy(-15000);
                break;
            case R.id.playview_landscape_seek_forward:
                seekBy(15000);
                break;
            case R.id.playview_portrait_seek_backward:
                cancelSeekHint();
                seekBy(-15000);
                break;
            case R.id.playview_portrait_seek_forward:
                seekBy(15000);
                break;
            case R.id.playview_continue_tips_close_btn:
                continueTipsLayout.setVisibility(GONE);
                break;
            case R.id.playview_continue_tips_play_btn:
                continueTipsLayout.setVisibility(GONE);
                ((PlayPresenterImpl) presenter).continuePlay();
                break;
            case R.id.playview_pause_adview_close:
                showPauseAd(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every touch pushes back the auto-hide timer. Returning true keeps the whole event stream
     * coming to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (handler != null) {
            handler.removeMessages(MESSAGE_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, MESSAGE_CONTROLS_HIDE_DELAY);
        }
        // Pinch detection runs in portrait and in unlocked landscape; while a pinch is active the
        // tap and scroll detector is skipped.
        if (!isLandscape() || isLandscape() && !locked) {
            scaleDetector.onTouchEvent(event);
            if (scaling) {
                return true;
            }
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // An ACTION_UP the gesture detector did not consume ends the drag, committing any pending
        // seek.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            endGesture();
        }
        return true;
    }

    /**
     * Saves the level each drag reached as the next baseline, or performs the seek that
     * seekByGesture only previewed, then clears the mode.
     */
    private void endGesture() {
        Logger.i(TAG, "endGesture mGestureMode :" + gestureMode);
        Logger.i(TAG, "width :" + screenWidth + ", height :" + DensityUtil.getScreenHeight(getContext()));
        switch (gestureMode) {
            case GESTURE_BRIGHTNESS:
                startBrightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
                break;
            case GESTURE_VOLUME:
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case GESTURE_SEEK:
                seekTo(newPosition);
                break;
            default:
                break;
        }
        gestureMode = 0;
    }

    private void hideContinueTips() {
        if (continueTipsLayout != null && continueTipsLayout.getVisibility() == VISIBLE) {
            continueTipsLayout.setVisibility(GONE);
        }
    }

    /**
     * Position in milliseconds, taken from the landscape cast view when it is casting, else from
     * the portrait cast view when it is connected, else from the player.
     */
    @Override
    public int getCurrentPosition() {

        if ((landscapePlayView != null) && (landscapeCastView != null) && (landscapePlayView.isCasting())) {
            return landscapeCastView.getPositon();
        } else if ((portraitPlayView != null) && (portraitCastView != null) && (portraitPlayView.isCastConnected())) {
            return portraitCastView.getPositon();
        }
        int position = 0;
        if (player != null) {
            position = (int) player.getCurrentPosition();
        }
        // A player reporting 0, or no player at all, falls back to lastPosition, so a stopped or
        // preparing player still reports the saved place: after stopping at 42000 this returns
        // 42000.
        if (position == 0) {
            position = lastPosition;
        }
        return position;
    }

    /**
     * Cast duration while a cast device is connected, otherwise the stored duration, which stays 0
     * until applyDurationAndSeek or resumePlayer reads it.
     */
    @Override
    public int getDuration() {
        if (CastManager.getInstance().isConnected()) {
            return CastManager.getInstance().getDuration();
        } else {
            return duration;
        }
    }

    /**
     * livePosition times 1000: a stored 75 returns 75000.
     */
    @Override
    public int getLivePosition() {
        return livePosition * 1000;
    }

    /**
     * -1 until the error view has been created by the first showError.
     */
    public int getErrorViewType() {
        if (errorView == null) {
            return -1;
        }
        return errorView.getErrorType();
    }

    private void hideVolumeControls() {
        volumeButton.setVisibility(GONE);
        volumeContainer.setVisibility(GONE);
    }

    /**
     * Runs only when the hint was shown: the hint check is rescheduled one second out and the flag
     * cleared, so the hint can show again later; the sub-views are told to show their toast state
     * again.
     */
    private void cancelSeekHint() {
        if (!showSeekHint) {
            return;
        }
        handler.removeMessages(MESSAGE_SEEK_HINT);
        handler.sendEmptyMessageDelayed(MESSAGE_SEEK_HINT, 1000);
        showSeekHint = false;
        portraitPlayView.showToast();
        landscapePlayView.showToast();
    }

    private void changeResolution(int index) {
        presenter.switchResolution(index);
    }

    /**
     * Ignored while an error is shown; otherwise it reschedules the auto-hide.
     */
    private void changePlayState(int state) {

        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            return;
        }

        Logger.i(TAG, "changePlayState target :" + state);
        if (handler != null) {
            handler.removeMessages(MESSAGE_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, MESSAGE_CONTROLS_HIDE_DELAY);
        }
        // State 3 sets autoPlay, then resumes the player, replays the stored path if the player
        // was released, or with no path resets both play buttons to 0; the pause ad is hidden.
        // Values other than 3 and 4 only move the timer.
        if (state == 3) {
            autoPlay = true;
            if (player == null) {
                if (StringUtil.isEmpty(videoPath)) {
                    portraitPlayView.setPlayStatus(0);
                    landscapePlayView.setPlayStatus(0);
                } else {
                    replayVideo();
                }
            } else {
                resumePlayer();
            }
            showPauseAd(false);
        } else if (state == 4) {
            // State 4 clears autoPlay, so audio focus returning will not resume, then pauses and
            // shows the pause ad.
            autoPlay = false;
            pausePlayer();
            showPauseAd(true);
        }
    }

    /**
     * Showing sets the ad unit and placeholder and starts a new load on every call; hiding only
     * hides the container.
     */
    private void showPauseAd(boolean show) {
        if (show) {
            pauseAdContainer.setVisibility(VISIBLE);
            pauseAdView.setAdUnitId(AdConstants.pauseAdUnitId);
            pauseAdView.setImagePlaceHolderScaled(R.drawable.placeholder_300to250, "center_crop");
            pauseAdView.loadAd(getContext());
        } else {
            pauseAdContainer.setVisibility(GONE);
        }
    }

    /**
     * Does nothing without a player; the state returned by pause() drives both play buttons.
     */
    @Override
    public void pausePlayer() {
        Logger.i(TAG, "pausePlayer");
        if (player == null) {
            return;
        }
        // The position is saved only when the player is ready, so a pause during preparation keeps
        // the earlier lastPosition.
        if (player.isPlayerReady()) {
            lastPosition = getCurrentPosition();
        }
        int state = player.pause();
        portraitPlayView.setPlayStatus(state);
        landscapePlayView.setPlayStatus(state);

        setKeepScreenOn(false);
        if (isCasting()) {
            MediaStateManager.getInstance().pause();
        }
        StatisticsReporter.reporter.getRecorder().onPositionUpdate(getCurrentPosition());
    }

    public void setPausePlayerFlag(boolean pause) {
        pausePlayerFlag = pause;
    }

    /**
     * Shows error 7 and returns when there is no network; returns quietly without a player, or
     * without a surface while not casting.
     */
    @Override
    public void resumePlayer() {
        Logger.i(TAG, "resumePlayer");
        if (!NetworkUtil.isNetworkAvailable()) {
            showError(7, null);
            return;
        }
        // The network check comes first, so an offline resume shows the error even without a
        // player.
        if ((player == null) || (!surfaceReady && !isCasting())) {
            return;
        }
        textureView.setVisibility(VISIBLE);
        textureView.requestLayout();

        hideErrorView();

        int state = player.start();
        portraitPlayView.setPlayStatus(state);
        landscapePlayView.setPlayStatus(state);

        if (isCasting()) {
            MediaStateManager.getInstance().start();
        }

        setKeepScreenOn(!isCasting());
        StatisticsReporter.reporter.getRecorder().onPlay();
        // In PlayActivity's continue-playing mode the duration is read from the player here and
        // published to both control sets and statistics.
        if (player != null && (context instanceof PlayActivity) && ((PlayActivity) context).continuePlaying) {
            duration = (int) player.getDuration();
            durationText = TimeUtil.formatTime(duration);
            portraitPlayView.setDuration(duration);
            landscapePlayView.setDuration(duration);
            StatisticsReporter.reporter.getRecorder().onSetDuration(duration);
        }
    }

    /**
     * Shows "new / duration" with the new time in red, and hides it 3 s after the last call
     * because each call removes and reposts the hide task.
     */
    private void showSeekPreview(int newPosition) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(hideSwitchTipTask);
        setSeekTextVisible(true);
        String newTime = TimeUtil.formatTime(newPosition);
        SpannableString spanString = new SpannableString(newTime.concat(" / ").concat(durationText));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_red));

        spanString.setSpan(redSpan, 0, newTime.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        seekToText.setText(spanString);

        handler.postDelayed(hideSwitchTipTask, 3000);
    }

    /**
     * Run by updateStatsTask 500 ms after a prepare. For a rate switch with rate -1 the toast adds
     * the resolution height, or the voice label when the height is 0, which also schedules the
     * audio toast 5 s later; any other rate shows only the definition name.
     */
    private void showSwitchToast() {
        if (context == null) {
            return;
        }
        String toast;
        if (showRateToast) {
            // getResalutionHeight parses the player's resolution string, so this branch needs a
            // live player.
            if (rate == -1) {
                if (getResalutionHeight() == 0) {
                    toast = context.getResources().getString(R.string.play_toast_switched_speed_rate) + DefinitionHelper.definitions.getName(rate) + "(" + getContext().getResources().getString(R.string.voice) + ")";
                    if (handler != null) {
                        handler.removeCallbacks(hideAudioTipTask);
                        handler.postDelayed(hideAudioTipTask, 5000);
                    }
                } else {
                    toast = context.getResources().getString(R.string.play_toast_switched_speed_rate) + DefinitionHelper.definitions.getName(rate) + "(" + getResalutionHeight() + "P)";
                }
            } else {
                toast = context.getResources().getString(R.string.play_toast_switched_speed_rate) + DefinitionHelper.definitions.getName(rate);
            }
            showRateToast = false;
            if (!StringUtil.isEmpty(toast)) {
                if (contentType != 5 && contentType != 9) {
                    portraitPlayView.showPlayToast(toast, true, context.getResources().getString(R.string.play_toast_switched_speed_rate).length(), toast.length());
                    landscapePlayView.showToastMessage(toast, true, context.getResources().getString(R.string.play_toast_switched_speed_rate).length(), toast.length());
                }
            }
        }

        // An episode switch shows the switched string plus the current episode title and hides the
        // loading tips; each flag is cleared once used.
        if (showSwitchedToast) {
            toast = context.getResources().getString(R.string.play_toast_switched) + getEpisodeTitle(false);
            showSwitchedToast = false;
            loadingTips.setVisibility(GONE);
            if (!StringUtil.isEmpty(toast)) {
                if (contentType != 5 && contentType != 9) {
                    portraitPlayView.showPlayToast(toast, true, context.getResources().getString(R.string.play_toast_switched).length(),
                            (context.getResources().getString(R.string.play_toast_switched) + getEpisodeTitle(false)).length());
                    landscapePlayView.showToastMessage(toast, true, context.getResources().getString(R.string.play_toast_switched).length(),
                            (context.getResources().getString(R.string.play_toast_switched) + getEpisodeTitle(false)).length());
                }
            }
        }
    }

    /**
     * Skips relative to the player's own position: at 20000 ms a -15000 skip goes to 5000, and at
     * 10000 it clamps to 0. Does nothing without a player.
     */
    private void seekBy(int seekSize) {
        if (player == null) {
            return;
        }

        if (handler != null) {
            handler.removeMessages(MESSAGE_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MESSAGE_HIDE_CONTROLS, MESSAGE_CONTROLS_HIDE_DELAY);
        }

        // Reads the player directly, not getCurrentPosition, so cast positions and the
        // lastPosition fallback are not used here.
        gestureStartPosition = (int) player.getCurrentPosition();
        newPosition = gestureStartPosition + seekSize;

        Logger.i(TAG, "mNewPosision :" + newPosition + " mDuration :" + duration);

        // Landing at or past a known duration is treated as completion instead of a seek; with
        // duration 0 the target is not clamped and seekTo then ignores it.
        if (newPosition < 0) {
            newPosition = 0;
        } else {
            if ((newPosition >= duration) && (duration > 0)) {
                onCompletion(null);
                return;
            }
        }

        updateSeekProgress(newPosition);
        seekTo(newPosition);
        StatisticsReporter.reporter.getRecorder().onSeek(gestureStartPosition, newPosition, StatisticsReporter.reporter.getSeekType());
    }

    /**
     * Only marks castStarted; together with prepared this lets startPlaybackAfterPrepare start
     * playback.
     */
    @Override
    public void onPreAdFinished(boolean restoreAd, boolean playPosterRoll) {
        castStarted = true;
    }

    /**
     * A drag across the full width moves half the duration: duration 1200000 and a quarter-width
     * drag adds 150000 ms to the start position. The target is clamped to 0..duration and only
     * previewed here; endGesture performs the seek.
     */
    private void seekByGesture(float amountInScreen) {
        Logger.i(TAG, "onSeekToGesture percent :" + amountInScreen);
        newPosition = gestureStartPosition + (int) (amountInScreen * 0.5f * duration);
        if (newPosition < 0) {
            newPosition = 0;
        } else {
            if (newPosition > duration) {
                newPosition = duration;
            }
        }
        showSeekPreview(newPosition);
        updateSeekProgress(newPosition);
    }

    /**
     * Does nothing without a player or while getDuration is 0. A target at or past the duration
     * completes playback instead of seeking.
     */
    private void seekTo(long position) {
        Logger.i(TAG, "seekTo :" + position);
        if ((player != null) && getDuration() != 0) {
            if (position >= getDuration()) {
                onCompletion(null);
                return;
            }
            player.seekTo(position);
            // A real seek restarts the buffering clock, so the stuck-buffer tip starts counting
            // again.
            bufferStartTime = 0;
        }
    }

    /**
     * Only the seek bar of the current orientation is updated.
     */
    private void updateSeekProgress(int progress) {
        if (!isLandscape()) {
            portraitPlayView.updateProgress(progress);
        } else {
            if (isLandscape()) {
                landscapePlayView.updateProgress(progress);
            }
        }
    }

    /**
     * While the ad container is visible every seek bar hides regardless of the argument.
     */
    private void updateSeekBarsVisibility(boolean visible) {
        if (isAdContainerVisible()) {
            seekLayout.setVisibility(GONE);
            portraitSeekBar.setVisibility(GONE);
            portraitSeekBarPatch.setVisibility(GONE);
            return;
        }

        // The portrait bars show only when requested, not audio-only, in portrait and with a
        // positive duration: a live stream reporting 0 never shows them.
        seekLayout.setVisibility(visible && !isAudioOnly() && !isLandscape() && getDuration() > 0 ? VISIBLE : GONE);
        portraitSeekBar.setVisibility(visible && !isAudioOnly() && !isLandscape() && getDuration() > 0 ? VISIBLE : GONE);
        portraitSeekBarPatch.setVisibility(visible && !isAudioOnly() && !isLandscape() && getDuration() > 0 ? VISIBLE : GONE);
    }

    private void setSeekTextVisible(boolean visible) {
        if (seekToText != null) {
            seekToText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Title for toasts. For the next episode the index wraps to the first after the last; for the
     * current one an out-of-range index leaves an empty SubData.
     */
    private String getEpisodeTitle(boolean isNext) {
        List<SubData> subDataList;
        String title;
        MetaData data = new MetaData();
        SubData subData = new SubData();

        if (contentDetail != null) {
            data = contentDetail.getMetadata();
            subDataList = contentDetail.getSubData();
            // A negative index or missing list leaves the empty defaults, so the title falls back
            // to the content name.
            if (subDataList != null && episodeIndex >= 0) {
                if (isNext) {
                    if (episodeIndex < subDataList.size() - 1) {
                        subData = subDataList.get(episodeIndex + 1);
                    } else if (!subDataList.isEmpty()) {
                        subData = subDataList.get(0);
                    }
                } else {
                    if (episodeIndex < subDataList.size()) {
                        subData = subDataList.get(episodeIndex);
                    }
                }
            }
        }

        title = "";
        Logger.i("metadata--", data + "");
        // Audio-only starts with the content name, but the branches below may replace it.
        if (audioOnly && data != null) {
            title = data.getName();
        }
        // Content type 3 places the episode mark between two tip strings; other types use the
        // episode name, then the content name.
        if (contentType == 3) {
            if (subData != null && subData.getMark() != null) {
                title = context.getResources().getString(R.string.play_toast_drama_tip1) + subData.getMark() + context.getResources().getString(R.string.play_toast_drama_tip2);
            }
        } else {
            if (subData != null && subData.getName() != null) {
                title = subData.getName();
            } else {
                if (data != null) {
                    title = data.getName();
                }
            }
        }
        return title;
    }

    /**
     * Maps the drag fraction onto the music stream, 1.2 times the maximum per full height, from
     * the saved baseline: max 15, baseline 5 and a 0.5 upward drag gives 5 + 9 = 14. Results are
     * clamped to 0..max.
     */
    private void adjustVolume(float percent) {
        // The baseline is taken only once, at the first volume change; endGesture later replaces
        // it with the level reached.
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        // lowerVolume passes -1, which subtracts at least 1.2 times the maximum and so sets 0 for
        // any baseline up to the maximum.
        int volume = (int) (percent * 1.2f * maxVolume) + startVolume;
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        Logger.i(TAG, "onVolumeGesture volume :" + volume + ", result :" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Window brightness is -1 while following the system setting, so a non-positive baseline
     * starts at 0.5.
     */
    private void adjustBrightness(float percent) {
        if (startBrightness < 0) {
            startBrightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.00f) {
                startBrightness = 0.5f;
            }
            if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        // Moves 1.2 per full height, clamped to 0.01..1.0 so the window never goes fully dark:
        // baseline 0.5 and a 0.25 upward drag gives 0.8.
        lp.screenBrightness = startBrightness + (percent * 1.2f);
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        Logger.i(TAG, "lpa.brightness :" + lp.screenBrightness);
        ((Activity) getContext()).getWindow().setAttributes(lp);
        float currentBrightness = lp.screenBrightness;
        Logger.i(TAG, "brightness :" + lp.screenBrightness);
    }

    /**
     * Called with false from onPrepared and with true from setAdVisible.
     */
    private void startPlaybackAfterPrepare(boolean seek) {
        // Goes ahead only in audio-only mode, while the presenter plays the next item, when both
        // prepared and castStarted are set, or while a rate toast is pending; otherwise the
        // prepared player waits.
        if (audioOnly || presenter.isNextPlaying() || prepared && castStarted || showRateToast) {
            PlayManager.PlayBackManager.getInstance().prepare();

            if (handler != null) {
                handler.removeCallbacks(hideControlsTask);
            }
            showPauseAd(false);
            setPlayViewEnable(true);
            startPlayback();

            if (speed != 0) {
                Logger.i(TAG, "set speed " + speed);
                setSpeed(speed);
            }
            updateSeekLayout();
            updateAudioMute();

            // Prepares triggered by an ad skip arming; others arm the next-episode hint check and
            // the 500 ms stats and toast task.
            if (handler != null && !seek) {
                handler.removeMessages(MESSAGE_SEEK_HINT);
                handler.sendEmptyMessage(MESSAGE_SEEK_HINT);
                handler.removeCallbacks(updateStatsTask);
                handler.postDelayed(updateStatsTask, 500);
            }
        }
    }

    /**
     * Ordinary video plays at full volume and sets VolumeManager's muted flag; audio-only or
     * offline play at volume 1 when that flag is set and at 0 when it is clear.
     */
    private void updateAudioMute() {
        if (player == null) {
            return;
        }
        if (!audioOnly && !offline) {
            VolumeManager.getInstance().setMuted(true);
            player.setVolume(1f);
        } else if (VolumeManager.getInstance().isMuted()) {
            player.setVolume(1f);
        } else {
            player.setVolume(0f);
        }
    }

    /**
     * The speed is remembered only when a player exists, so a speed chosen with no player is not
     * reapplied.
     */
    private void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
            this.speed = speed;
        }
    }

    /**
     * Does nothing without a player. Hides any error first so the restored frame is visible.
     */
    private void startPlayback() {
        if (player == null) {
            return;
        }
        hideErrorView();

        // Without autoPlay the player stays paused, but duration, restore seek and loading bar are
        // still handled.
        if (autoPlay) {
            player.start();
            portraitPlayView.setPlayStatus(3);
            landscapePlayView.setPlayStatus(3);
        }
        // The screen is kept on unless casting, even when the player was not started.
        setKeepScreenOn(!isCasting());

        applyDurationAndSeek();

        dealLoadingBar(false, -1);

        if (isCasting()) {
            MediaStateManager.getInstance().start();
        }
        StatisticsReporter.reporter.getRecorder().onReady();
    }

    /**
     * Skipped for audio-only or with no player. Publishes the duration to both control sets,
     * statistics and the seek bars before restoring the position.
     */
    private void applyDurationAndSeek() {

        if (audioOnly) {
            return;
        }

        if (player == null) {
            return;
        }

        duration = (int) player.getDuration();
        durationText = TimeUtil.formatTime(duration);
        portraitPlayView.setDuration(duration);
        landscapePlayView.setDuration(duration);
        StatisticsReporter.reporter.getRecorder().onSetDuration(duration);
        updateSeekBarsVisibility(true);

        // A position within the last 10 s is pulled back to 10 s before the end: duration 600000
        // and lastPosition 595000 seeks to 590000; lastPosition 0 on a longer clip seeks to 0.
        if (duration - lastPosition <= 10000) {
            seekTo(duration - 10000);
        } else {
            seekTo(lastPosition);
        }
    }

    /**
     * While an ad is visible only the portrait seek layout is hidden and the landscape bar is left
     * alone.
     */
    private void updateSeekLayout() {
        if (isAdContainerVisible()) {
            seekLayout.setVisibility(GONE);
            return;
        }

        // Unlike updateSeekBarsVisibility this does not require a known duration.
        seekLayout.setVisibility(!isLandscape() && !isAudioOnly() ? VISIBLE : GONE);
        SeekBar seekBar = landscapePlayView.getmSeekBar();
        if (seekBar != null) {
            if (!isAudioOnly()) {
                seekBar.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Used when a session continues; the landscape bar is only ever made visible here, never
     * hidden.
     */
    private void showLandscapeSeekBar() {
        SeekBar seekBar = landscapePlayView.getmSeekBar();
        if (seekBar != null && !isAudioOnly()) {
            seekBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Current episode name when the index is in range, else the content name; audio-only mode uses
     * the content name.
     */
    private void updateTitle() {
        List<SubData> subDataList;
        MetaData data = new MetaData();
        SubData subData = new SubData();
        String title;

        if (contentDetail != null) {
            data = contentDetail.getMetadata();
            subDataList = contentDetail.getSubData();
            if (subDataList != null && episodeIndex >= 0 && episodeIndex < subDataList.size()) {
                subData = subDataList.get(episodeIndex);
            }
        }
        title = "";
        Logger.i("metadata--", data + "");
        if (audioOnly) {
            if (data != null) {
                title = data.getName();
            }
        } else if (subData != null && subData.getName() != null) {
            title = subData.getName();
        } else if (data != null) {
            title = data.getName();
        }

        landscapePlayView.setVideoName(title, contentType);
        setTitleText(title, contentType);
    }

    /**
     * While casting the title view is forced visible; the back arrows are refreshed on every call.
     */
    public void setTitleText(String title, int tag) {
        if (isCasting()) {
            videoNameView.setVisibility(VISIBLE);
        }
        updateControlsVisibility();

        videoNameView.setText(title);
        // Title types 3 and 9 are shortened in the middle, all others at the end.
        videoNameView.setEllipsize((tag != 3 && tag != 9) ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * Sets the title shown by both cast views only.
     */
    public void setTitle(String title) {
        landscapeCastView.setTitle(title);
        portraitCastView.setTitle(title);
    }

    /**
     * Surface callbacks are the gate for playback: resumePlayer needs surfaceReady unless casting.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        Logger.i("SurfaceTexture", "onSurfaceTextureAvailable");
        surfaceReady = true;

        // First availability. In PlayActivity's continue-playing mode, for video, the view takes
        // the texture held by SingleSurfaceTexture and keeps the controls hidden; otherwise it
        // stores the new texture there and shows the controls.
        if (surfaceTexture == null) {
            if (!isAudioOnly() && context instanceof PlayActivity && ((PlayActivity) context).continuePlaying) {
                surfaceTexture = SingleSurfaceTexture.getInstance().getSurfaceTexture();
                if (surfaceTexture != null) {
                    textureView.setSurfaceTexture(surfaceTexture);
                }
                setControlsVisible(false);
            } else {
                SingleSurfaceTexture.getInstance().setSurfaceTexture(texture);
                surfaceTexture = texture;
                setControlsVisible(true);
            }

            // Reopens the current path from the current position unless casting, recreates the
            // handler if it was cleared, asks the presenter for a URL when none is known, then
            // resumes.
            if (!isCasting()) {
                setVideoPath(videoPath, getCurrentPosition(), autoPlay);
            }
            initHandler();
            if (StringUtil.isEmpty(videoPath)) {
                if (presenter != null) {
                    presenter.requestPlayUrl();
                }
            }
            resumePlayer();
        } else {
            // Later availabilities reattach the kept texture and resume only if the host is not
            // paused and autoPlay is set.
            textureView.setSurfaceTexture(surfaceTexture);
            if (!pausePlayerFlag && autoPlay) {
                resumePlayer();
            }
        }
    }

    /**
     * Marks the surface gone and hides the controls and seek preview.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Logger.i("SurfaceTexture", "onSurfaceTextureDestroyed");
        surfaceReady = false;
        setControlsVisible(false);
        setSeekTextVisible(false);
        if (handler != null && presenter != null) {
            // Clearing every pending message and runnable also stops the progress loop and the
            // hint checks; this happens only when both handler and presenter exist.
            handler.removeCallbacksAndMessages(null);
            presenter.onSurfaceDestroyed();
        }
        // Returning false tells the TextureView not to release the texture, so the kept
        // surfaceTexture can be reattached later.
        return false;
    }

    /**
     * Seek and brightness gestures then scale by the texture width instead of the screen width.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        screenWidth = width;
        Logger.i("SurfaceTexture", "onSurfaceTextureSizeChanged");
    }

    /**
     * Reacts to first-frame, buffering-start and buffering-end events; other info codes are only
     * logged.
     */
    @Override
    public boolean onInfo(Player mp, int what, int extra) {
        Logger.i("DFPlayView", "onInfo what :" + what + ", extra :" + extra);
        switch (what) {
            // The first rendered frame. The restore rule is the same as in
            // applyDurationAndSeek. A pending view pause, or an ad showing during buffering for
            // non-audio content, pauses right away.
            case android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Logger.i("DFPlayView", "renderingStart" + lastPosition);
                setTextureViewVisible(true);
                long duration = player.getDuration();
                if (!audioOnly && lastPosition > 0) {
                    Logger.i("DFPlayView", "seek to duration = " + duration + "lastPosition = " + lastPosition);
                    if (duration - lastPosition <= 10000) {
                        seekTo(duration - 10000);
                    } else {
                        seekTo(lastPosition);
                    }
                }
                if (pausePlayerFlag) {
                    pausePlayer();
                }
                if (presenter.isBuffering() && isAdContainerVisible() && !audioOnly && !offline) {
                    pausePlayer();
                }
                break;
            // Buffering start records the position, shows the loading bar and checks how long
            // buffering has gone on.
            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.i("DFPlayView", "onBufferingStart");
                StatisticsReporter.reporter.getRecorder().onPositionUpdate(getCurrentPosition());
                dealLoadingBar(true, -1);
                dealStuckProgress();
                break;
            // Buffering end reports play, hides the loading bar and cancels the pending task
            // posted by dealStuckProgress.
            case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.i("DFPlayView", "onBufferingEnd");
                StatisticsReporter.reporter.getRecorder().onPlay();
                dealLoadingBar(false, -1);
                if (handler != null) {
                    handler.removeCallbacks(hideControlsTask);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The first buffering event stamps bufferStartTime. A later one within 30 s of the stamp calls
     * dealLoadingBar with the poor-network tip id, or the SD tip id when rate is 4; after 30 s the
     * stamp restarts.
     */
    private void dealStuckProgress() {

        long curTime = System.currentTimeMillis();
        Logger.i(TAG, "dealStuckProgress curTime :" + curTime + ", bufferTime :" + bufferStartTime);
        if (bufferStartTime == 0) {
            bufferStartTime = curTime;
        } else {
            long interval = curTime - bufferStartTime;
            // Buffering at t=0 and again at t=12 s passes the tip; at t=40 s it only restamps the
            // window.
            if (interval < 30 * 1000) {
                int tips = R.string.play_tips_network_poor;
                if (rate == 4) {
                    tips = R.string.play_tips_network_switch_sd;
                }
                dealLoadingBar(true, tips);
            } else {
                bufferStartTime = curTime;
            }
        }
        // Each buffering check also reposts the delayed task 5 s out.
        scheduleUpdateStats();
    }

    /**
     * Replaces any pending copy of hideControlsTask with one due in 5 s.
     */
    private void scheduleUpdateStats() {
        if (handler != null) {
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    /**
     * Ignored after the player was released or the view destroyed; otherwise marks prepared and
     * tries to start.
     */
    @Override
    public void onPrepared(Player mp) {
        Logger.i("DFPlayView", "onPrepared");
        if ((player == null) || (handler == null)) {
            return;
        }
        prepared = true;
        startPlaybackAfterPrepare(false);
    }

    /**
     * Also reached from seekBy and seekTo when the target passes the end, with a null player
     * argument.
     */
    @Override
    public void onCompletion(Player mp) {
        Logger.i("DFPlayView", "onCompletion");

        setKeepScreenOn(false);
        // With network, completion is reported; if the presenter has a next item the ad container
        // is shown and the playback manager stopped, otherwise the presenter is asked to play
        // next.
        if (NetworkUtil.isNetworkAvailable()) {
            StatisticsReporter.reporter.getRecorder().onComplete(DFApplication.getInstance().getApplicationContext());
            dealLoadingBar(false, -1);
            if (presenter != null) {
                if (presenter.hasNext()) {
                    playingPostAd = true;
                    setAdVisible(true);
                    PlayManager.PlayBackManager.getInstance().stop();
                } else {
                    presenter.playNext();
                }
            }
        } else {
            // Without network both play buttons get -1, the texture hides and error 7 is shown.
            portraitPlayView.setPlayStatus(-1);
            landscapePlayView.setPlayStatus(-1);
            textureView.setVisibility(INVISIBLE);
            textureView.requestLayout();
            showError(7, null);
        }
    }

    @Override
    public void onSeekComplete(Player mp) {
        Logger.i("DFPlayView", "onSeekComplete");
    }

    /**
     * Also called directly by setVideoPath when setting the data source throws.
     */
    @Override
    public boolean onError(Player mp, int what, int extra) {

        Logger.i("DFPlayView", "onError what :" + what + ", extra :" + extra);

        // Detaches from the player, which also clears videoPath so a retry reloads the episode.
        releasePlayer();
        showError(4, null);
        if (handler != null) {
            handler.removeCallbacks(hideControlsTask);
        }
        StatisticsReporter.reporter.getRecorder().onError(DFApplication.getInstance().getApplicationContext());
        return false;
    }

    @Override
    public void setPlayingPostAd(boolean playingPostAd) {
        this.playingPostAd = playingPostAd;
    }

    @Override
    public boolean isPlayingPostAd() {
        return playingPostAd;
    }

    /**
     * Hiding the texture also clears the title text through setTitleText with type -1.
     */
    @Override
    public void setTextureViewVisible(boolean visible) {
        if (!visible) {
            setTitleText("", -1);
        }
        textureView.setVisibility(visible ? VISIBLE : INVISIBLE);
        textureView.requestLayout();
    }

    /**
     * Hides the loading bar, then shows the error view with the given type.
     */
    @Override
    public void showError(int errorType, String tips) {
        dealLoadingBar(false, -1);
        // The error view is looked up and styled only on the first error; later calls reuse it.
        if (errorView == null) {
            errorView = findViewById(R.id.playview_errorview);
            errorView.setErrorTipsTextColor(R.color.white);
            errorView.setCentralButtonStyle(R.color.white, R.drawable.button_background_red);
            errorView.hideIcon();
        }
        errorView.setErrorViewClickListener(this);
        errorView.setErrorType(errorType);
        // Empty tips keep whatever text the view already has for its type.
        if (!StringUtil.isEmpty(tips)) {
            errorView.setErrorTips(tips);
        }
        errorView.updateButtonVisibility(isLandscape());
        errorView.setVisibility(VISIBLE);

        // Type 5 also flags the configuration for a refresh.
        if (errorType == 5) {
            ConfigManager.getInstance().setRefreshNeeded(true);
        }

        if (errorType == 8) {
            setPlayViewEnable(false);
        }
    }

    /**
     * While an ad has paused playback the bar is hidden whatever is asked.
     */
    @Override
    public void dealLoadingBar(boolean visible, int tips) {
        Logger.i(TAG, "dealLoadingBar visible :" + visible);
        if (adPaused) {
            loadingLayout.setVisibility(GONE);
            return;
        }
        if (visible) {
            loadingLayout.setVisibility(VISIBLE);
            // Showing with tips -1 stops after the visibility change; any other tips value also
            // requests a layout pass.
            if (tips == -1) {
                return;
            }
            loadingLayout.requestLayout();
        } else {
            loadingLayout.setVisibility(GONE);
            Logger.i(TAG, "dealLoadingBar curTime :" + System.currentTimeMillis() + ", bufferTime :" + bufferStartTime);
            // Hiding within 500 ms of a buffering stamp clears it, so a brief stall does not count
            // toward the 30 s stuck window; with no stamp (0) the difference is large and nothing
            // changes.
            if (System.currentTimeMillis() - bufferStartTime < 500) {
                bufferStartTime = 0;
            }
        }
    }

    @Override
    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Parses the player's "width x height" resolution string and returns the part after "x":
     * "1280x720" gives 720.
     */
    @Override
    public int getResalutionHeight() {
        return Integer.parseInt((player.getResolution()).split("x")[1]);
    }

    /**
     * Stores the current rate for toasts and tips and hands the list to the landscape view.
     */
    @Override
    public void setRateList(int currentRate, List<DFPlayVideoBean> rates) {
        rate = currentRate;
        landscapePlayView.setRateList(currentRate, rates);
    }

    /**
     * An episode change arms the switched toast and clears any pending rate toast.
     */
    @Override
    public void setPlayIndex(int newIndex) {
        episodeIndex = newIndex;
        landscapePlayView.setPlayIndex(newIndex);
        updateTitle();
        showSwitchedToast = true;
        showRateToast = false;
    }

    /**
     * Only the landscape view shows the series list.
     */
    @Override
    public void setSeriesData(int currentIndex, List<PosterInfo> episodeList) {
        landscapePlayView.setSeriesData(currentIndex, episodeList);
    }

    /**
     * Stores the episode index and detail; title and audio background are refreshed even when
     * detail is null.
     */
    @Override
    public void setContentDetail(int newIndex, ContentDetail detail) {
        episodeIndex = newIndex;
        contentDetail = detail;
        // contentType comes from the detail's root id and keeps its old value when detail is null.
        if (detail != null) {
            contentType = contentDetail.getRootId();
            updatePortraitControls();

            landscapePlayView.setRootId(contentType);
            landscapePlayView.setSubData(newIndex, detail.getSubData());
        }

        updateTitle();
        updateAudioBackground();
    }

    /**
     * Hides the portrait fullscreen switch while casting.
     */
    private void updatePortraitControls() {
        portraitPlayView.setSwitchScreenVisible(!isCasting());
    }

    /**
     * Same checks as the share icon, for the cast route item.
     */
    public void setCastIconVisible(boolean visible) {
        Menu menu = toolbar.getMenu();
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.media_route_menu_item);
        if (item == null) {
            return;
        }
        Logger.i(TAG, "show cast icon =" + visible);
        if (item.isVisible() == visible) {
            return;
        }
        item.setVisible(visible);
    }

    /**
     * Only stores the path; no player work is done until the full overload or a surface callback.
     */
    @Override
    public void setVideoPath(String file) {
        videoPath = file;
    }

    /**
     * Prepares a new source and hides any error first.
     */
    @Override
    public void setVideoPath(String file, int position, boolean autoPlay) {
        Logger.i(TAG, "setVideoPath path :" + file + ", position :" + position + ", autoPlay :" + autoPlay);

        this.autoPlay = autoPlay;

        hideErrorView();

        // This position is what applyDurationAndSeek and the first rendered frame restore.
        lastPosition = position;
        if (player == null) {
            initPlayer();
        }
        // Buffering state restarts: the stamp is cleared and dealStuckProgress stamps it again
        // with the current time.
        bufferStartTime = 0;
        if (handler != null) {
            handler.removeCallbacks(hideControlsTask);
        }
        dealStuckProgress();

        videoPath = file;
        // The local player is muted while casting, so only the cast device plays sound.
        player.setMuted(isCasting());
        // The Surface is built once from the kept texture and stays null until a texture has
        // arrived.
        if (surface == null) {
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            }
        }
        player.setSurface(surface);

        setPlayViewEnable(false);
        setCastIconVisible(true);
        // The volume icon shows only for audio-only or offline content while VolumeManager reports
        // not muted.
        if (!audioOnly && !offline) {
            setVolumeIconVisible(false);
        } else {
            setVolumeIconVisible(!VolumeManager.getInstance().isMuted());
        }

        // An empty path skips setDataSource, so the player waits for a later call; a throwing
        // source ends in onError.
        if (!StringUtil.isEmpty(file)) {
            try {
                player.setDataSource(file);
            } catch (Exception e) {
                e.printStackTrace();
                // A source that can't be set fails as a player error does (1: unknown).
                onError(player, 1, 0);
            }
        }

        // The landscape speed controls are enabled for each new source and disabled again by
        // stopPlayer.
        if (landscapePlayView != null) {
            landscapePlayView.setValidSpeed(true);
        }
    }

    /**
     * Pause-ad box: 150x125 dp centred in portrait, 300x250 dp in fullscreen; does nothing before
     * initViews found the ad view.
     */
    private void updateAdLayout(boolean isFullScreen) {
        if (pauseAdView == null) {
            return;
        }

        Context context = DFApplication.getInstance().getApplicationContext();
        RelativeLayout.LayoutParams portraitLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        portraitLayoutParams.width = DensityUtil.dp2px(context, 150.0F);
        portraitLayoutParams.height = DensityUtil.dp2px(context, 125.0F);
        portraitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams landscapeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        landscapeLayoutParams.width = DensityUtil.dp2px(context, 300.0F);
        landscapeLayoutParams.height = DensityUtil.dp2px(context, 250.0F);
        landscapeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pauseAdContainer.setLayoutParams(isFullScreen ? landscapeLayoutParams : portraitLayoutParams);
    }

    /**
     * Suspends the playback manager, destroys all four sub-views and drops the handler and
     * orientation listener; most later handler users check for null and become no-ops.
     */
    @Override
    public void destroy() {
        PlayManager.PlayBackManager.getInstance().setSuspended(true);
        portraitPlayView.destroy();
        landscapePlayView.destroy();
        landscapeCastView.destroy();
        portraitCastView.destroy();
        // Clearing every pending message first stops the progress loop and delayed tasks before
        // the reference goes away.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        orientationListener.disable();
        orientationListener = null;
        setOnTouchListener(null);
        if (primaryTextView != null) {
            primaryTextView.setOnClickListener(null);
        }
        if (secondaryTextView != null) {
            secondaryTextView.setOnClickListener(null);
        }
    }

    /**
     * Returns the id of the container ads are placed in, not a view.
     */
    @Override
    public int getAdView() {
        return R.id.fl_ad;
    }

    /**
     * Set only through setPlayMode.
     */
    @Override
    public boolean isAudioOnly() {
        return audioOnly;
    }

    // Volume control
    @Override
    public void lowerVolume() {
        // Uses the gesture mapping with a full downward drag, which puts the stream at 0 as traced
        // in adjustVolume.
        adjustVolume(-1.0f);
    }

    @Override
    public void restoreVolume() {
        if (player != null) {
            player.setVolume(1.0f);
        }
        VolumeManager.getInstance().setMuted(true);
        setVolumeIconVisible(false);
        hideVolumeControls();
    }

    /**
     * Same toggle as a single tap, for callers outside the gesture detector.
     */
    @Override
    public void toggleControls() {
        if (handler == null) {
            return;
        }

        handler.removeMessages(MESSAGE_PROGRESS);
        boolean controlShown;
        if (isLandscape()) {
            controlShown = landscapePlayView.isBottomShown();
        } else {
            controlShown = portraitPlayView.isBottomViewVisible();
        }
        if (!controlShown) {
            handler.sendEmptyMessage(MESSAGE_PROGRESS);
        }
        setControlsVisible(!controlShown);
    }

    // Fullscreen
    public void switchOrientation(boolean isFullScreen) {
        // Fullscreen fills the parent and uses the full screen height for gesture scaling;
        // audio-only or offline also bring the view to the front.
        if (isFullScreen) {
            if (!audioOnly && !offline) {
                setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                bringToFront();
            }
            portraitPlayView.setVisibility(GONE);
            landscapePlayView.setVisibility(VISIBLE);
            invalidate();
            // Read after the rotation, so this is the landscape height used by volume and
            // brightness drags.
            screenHeight = DensityUtil.getScreenHeight(getContext());
        } else {
            int width = DensityUtil.getScreenWidth(getContext());
            // Portrait height is 16:9 of the screen width using integer division: width 1080 gives
            // 607.
            screenHeight = width * 9 / 16;
            setTop(0);
            if (!audioOnly && !offline) {
                setLayoutParams(new RelativeLayout.LayoutParams(width, screenHeight));
            } else {
                setLayoutParams(new FrameLayout.LayoutParams(width, screenHeight));
            }
            portraitPlayView.setVisibility(VISIBLE);
            landscapePlayView.hideAllPanels();
            landscapePlayView.setVisibility(GONE);
        }
        // The pause-ad box is resized for the new mode and the presenter is told before the video
        // size is reapplied.
        updateAdLayout(isFullScreen);

        if (presenter != null) {
            presenter.onOrientationChanged();
        }

        // Reapplies the last reported video size so the texture view fits the new bounds.
        textureView.setVideoSize(videoWidth, videoHeight);

        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            errorView.updateButtonVisibility(isFullScreen);
        }
    }

    /**
     * Requests the orientation from the activity; the resulting configuration change reaches
     * onConfigurationChanged, which calls switchOrientation.
     */
    public void switchScreen(boolean isFullScreen) {
        Logger.i(TAG, "switchScreen isFullScreen:" + isFullScreen);
        // Tells the orientation listener a programmatic switch is in progress so it does not
        // request an orientation until the sensor agrees.
        switchingScreen = true;
        if (isFullScreen) {
            if (audioOnly || offline) {
                ((DFMainActivity) getContext()).setBottomBarVisible(false);
                restoreVolume();
            }

            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreenPending = false;

            landscapePlayView.showAllPanels();
        } else {
            if (audioOnly || offline) {
                ((DFMainActivity) getContext()).setBottomBarVisible(true);
            }

            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationPending = false;
        }
        updateSeekBarsVisibility(true);
    }

    /**
     * Ignored while a cast device is connected or an error is shown.
     */
    @Override
    public void setAdVisible(boolean visible) {
        if (CastManager.getInstance().isConnected()) {
            return;
        }
        if (errorView != null && errorView.getVisibility() == VISIBLE) {
            return;
        }

        // Showing: loading bar on, controls and seek bars off, ad top bar on. Hiding republishes
        // the duration and restores the position.
        if (visible) {
            dealLoadingBar(true, -1);
            setControlsVisible(false);
            updateSeekBarsVisibility(false);
            videoAdTopView.setVisibility(VISIBLE);
        } else {
            applyDurationAndSeek();
            videoAdTopView.setVisibility(GONE);
        }
        // The playback manager is suspended when the ad hides and unsuspended when it shows.
        PlayManager.PlayBackManager.getInstance().setSuspended(!visible);
        adContainer.setVisibility(visible ? VISIBLE : GONE);

        if (visible) {
            PlayManager.PlayBackManager.getInstance().pause();
            startPlaybackAfterPrepare(true);
        }
    }

    /**
     * adPaused keeps the loading bar hidden and stops setControlsVisible from touching the seek
     * bars until resumeFromAd or stopPlayer clears it.
     */
    @Override
    public void pauseForAd() {
        adPaused = true;
        dealLoadingBar(false, -1);
        setControlsVisible(false);
        updateSeekBarsVisibility(false);
    }

    /**
     * Only clears the flag; resuming playback is left to other callers.
     */
    @Override
    public void resumeFromAd() {
        adPaused = false;
    }

    // Player
    @Override
    public void onViewPause() {
        // autoPlay records whether playback was running, so onViewResume only resumes what was
        // playing.
        setControlsVisible(false);
        MediaPlayer player = this.player;
        autoPlay = player != null && player.isPlaying();
        // Content type 9 keeps playing while the host is paused; other types pause and set
        // pausePlayerFlag.
        if (contentType != 9) {
            pausePlayerFlag = true;
            pausePlayer();
        }
    }

    /**
     * Clears the host-pause flag, then resumes only with audio focus and a live surface, and not
     * for type 9, without autoPlay or while an ad holds playback.
     */
    @Override
    public void onViewResume() {
        pausePlayerFlag = false;
        if (hasAudioFocus && surfaceReady) {
            if (contentType != 9 && autoPlay && !adPaused) {
                resumePlayer();
            }
            // In landscape the status bar is hidden again after returning.
            if (isLandscape()) {
                StatusBarUtil.hideStatusBar(context, this);
            }
        }
    }

    /**
     * Resets prepared, castStarted and adPaused so the next prepare starts from scratch.
     */
    @Override
    public void stopPlayer() {
        prepared = false;
        castStarted = false;
        adPaused = false;

        // Unlike releasePlayer this calls release(), saves the position first if ready, and
        // reports the stop at lastPosition.
        if (player != null) {
            if (player.isPlayerReady()) {
                lastPosition = getCurrentPosition();
            }
            player.release();
            player.setAudioFocusListener(null);
            player.setBufferingListener(null);
            player.setCompletionListener(null);
            player.setErrorListener(null);
            player.setSeekCompleteListener(null);
            player.setMediaPlayerListener(null);
            player.setVideoSizeChangedListener(null);
            player = null;
            if (landscapePlayView != null) {
                landscapePlayView.setValidSpeed(false);
            }

            setKeepScreenOn(false);
            StatisticsReporter.reporter.getRecorder().onStop(lastPosition, DFApplication.getInstance().getApplicationContext());
        }

        // A cast session's media state is stopped even when no local player exists.
        if (isCasting()) {
            MediaStateManager.getInstance().stop();
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Reset for a new item: ad count 0, play status 5 on both control sets, error hidden, duration
     * 0 and portrait seek layout hidden, then the player is released and dropped.
     */
    @Override
    public void resetPlayer() {
        adCount = 0;
        updateControlsVisibility();
        portraitPlayView.setPlayStatus(5);
        landscapePlayView.setPlayStatus(5);
        hideErrorView();
        resetDuration();
        hideSeekLayout();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * False whenever no player exists.
     */
    @Override
    public boolean isPlayerReady() {
        if (player == null) {
            return false;
        }
        return player.isPlayerReady();
    }

    /**
     * Hides the tips and prepares the loading text for the current episode.
     */
    @Override
    public void resetLoadingTips() {
        loadingTips.setVisibility(GONE);
        loadingTips.setText(context.getResources().getString(R.string.play_toast_loading) + getEpisodeTitle(false));
    }

    /**
     * Returns playback to this device: hides cast views, shows the texture and loading bar and
     * hides the toolbar.
     */
    @Override
    public void onCastDisconnected() {
        // castStarted lets the next prepare start playback at once through
        // startPlaybackAfterPrepare.
        castStarted = true;
        landscapeCastView.setVisibility(GONE);
        portraitCastView.setVisibility(GONE);
        landscapePlayView.setCastState(false);
        portraitPlayView.setCastState(false);
        textureView.setVisibility(VISIBLE);
        textureView.requestLayout();
        dealLoadingBar(true, -1);
        toolbar.setVisibility(GONE);
        // When the presenter reports cast available, the path comes from the current queue item.
        if (presenter.isCastAvailable() && NorthAmericaManager.instance.get().getCurrentItem() != null) {
            videoPath = NorthAmericaManager.instance.get().getCurrentItem().getVideoPath();
        }
        // Restarts from the first non-zero position among the landscape cast view and the portrait
        // cast view, else getCurrentPosition, and reports a stop there.
        if (landscapeCastView.getPositon() != 0) {
            setVideoPath(videoPath, landscapeCastView.getPositon(), true);
            StatisticsReporter.reporter.getRecorder().onStop(landscapeCastView.getPositon(), context);
        } else if (portraitCastView.getPositon() != 0) {
            setVideoPath(videoPath, portraitCastView.getPositon(), true);
            StatisticsReporter.reporter.getRecorder().onStop(portraitCastView.getPositon(), context);
        } else {
            setVideoPath(videoPath, getCurrentPosition(), true);
            StatisticsReporter.reporter.getRecorder().onStop(getCurrentPosition(), context);
        }
        // The handler is recreated if destroy cleared it; with no path the presenter is asked for
        // a URL.
        initHandler();
        if (StringUtil.isEmpty(videoPath)) {
            presenter.requestPlayUrl();
        }
        setControlsVisible(true);
    }

    /**
     * Switches to cast display: hides the loading bar, shows both cast views with the device name
     * and sets both play buttons to 3.
     */
    @Override
    public void onCastConnected() {
        loadingLayout.setVisibility(GONE);
        landscapeCastView.setVisibility(VISIBLE);
        portraitCastView.setVisibility(VISIBLE);
        portraitCastView.updateDevice(CastManager.getInstance().getDeviceName());
        landscapeCastView.updateDevice(CastManager.getInstance().getDeviceName());

        portraitPlayView.setPlayStatus(3);
        landscapePlayView.setPlayStatus(3);

        landscapePlayView.setCastState(true);
        portraitPlayView.setCastState(true);

        // Local frames are hidden and the pause and video ads are closed while casting.
        textureView.setVisibility(INVISIBLE);
        toolbar.setVisibility(VISIBLE);
        setCastIconVisible(true);
        showPauseAd(false);
        setAdVisible(false);
        // The playback manager session is reset and statistics take the cast duration.
        PlayManager.PlayBackManager.getInstance().resetSession();
        StatisticsReporter.reporter.getRecorder().onSetDuration(StatisticsReporter.reporter.getCastDuration());
    }

    @Override
    public void setCastDeviceName(String deviceName) {
        landscapeCastView.updateDevice(deviceName);
        portraitCastView.updateDevice(deviceName);
    }

    /**
     * Each counted ad refreshes the back arrows, which hide in portrait while the count is exactly
     * one.
     */
    @Override
    public void increaseAdCount() {
        adCount++;
        updateControlsVisibility();
    }

    /**
     * Mode only affects players created by later initPlayer calls, and updates both control sets
     * and the volume icon.
     */
    @Override
    public void setPlayMode(boolean audioOnly, boolean offline) {
        this.audioOnly = audioOnly;
        this.offline = offline;
        portraitPlayView.updateLiveState(audioOnly, offline);
        landscapePlayView.updateControlsForMode(audioOnly, offline);
        if (!this.audioOnly && !this.offline) {
            setVolumeIconVisible(false);
        } else {
            setVolumeIconVisible(!VolumeManager.getInstance().isMuted());
        }
    }

    /**
     * Progress and max go to all four sub-views.
     */
    @Override
    public void updateProgress(int progress, int max) {
        // The first non-zero audio-only progress is stored once as the live position.
        if (isAudioOnly() && livePositionPending && progress != 0) {
            livePosition = progress;
            livePositionPending = false;
        }
        landscapePlayView.setProgressAndMax(progress, max);
        portraitPlayView.setProgressAndDuration(progress, max);
        landscapeCastView.setPosition(progress, max);
        portraitCastView.setPosition(progress, max);
    }

    /**
     * Frame updates need no handling.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {

    }

    /**
     * Runnable with one fixed action, posted through the handler so removeCallbacks can cancel a
     * specific task.
     */
    private class DelayedAction implements Runnable {
        private int action;

        DelayedAction(int action) {
            this.action = action;
        }

        /**
         * HIDE_SWITCH_SCREEN_TIP hides the seek preview; HIDE_AUDIO_TIP shows the audio toast.
         */
        @Override
        public void run() {
            switch (action) {
                case HIDE_CONTROLS:
                    // Nothing to do for this action.
                    break;
                case HIDE_SWITCH_SCREEN_TIP:
                    setSeekTextVisible(false);
                    break;
                case HIDE_AUDIO_TIP:
                    if (context != null) {
                        ToastUtil.show(context.getResources().getString(R.string.play_toast_audio));
                    }
                    break;
                // Reports the player's resolution unless casting, then shows any pending rate or
                // episode switch toast.
                case UPDATE_PLAYER_STATS:
                    if (!isCasting() && player != null) {
                        StatisticsReporter.reporter.getRecorder().onQualityChanged(player.getResolution());
                    }

                    showSwitchToast();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Actions from the error view's buttons.
     */
    @Override
    public void onErrorAction(int action) {
        switch (action) {
            // 0 retries: with no path, such as after onError, the presenter loads the episode,
            // otherwise playback resumes. 1 leaves fullscreen, 2 finishes the activity, 4 clears
            // the host-pause flag and resumes, 5 opens login.
            case 0:
                if (StringUtil.isEmpty(videoPath)) {
                    presenter.loadEpisode();
                } else {
                    resumePlayer();
                }
                break;
            case 1:
                if (isLandscape()) {
                    if (handler != null) {
                        Message message = handler.obtainMessage(MESSAGE_SWITCH_SCREEN);
                        Bundle data = new Bundle();
                        data.putBoolean("fullscreen", false);
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
                break;
            case 2:
                ((Activity) getContext()).finish();
                break;
            case 4:
                setPausePlayerFlag(false);
                resumePlayer();
                break;
            case 5:
                ActivityNavigator.start(getContext(), LoginActivity.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * The real orientation change lands here after switchScreen or a sensor request.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.i(TAG, "onConfigurationChanged :" + newConfig);

        // Chrome and icons are set for the new orientation before switchOrientation resizes the
        // view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.i(TAG, "ORIENTATION_LANDSCAPE");
            setOrientationListening(true);
            switchOrientation(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.i(TAG, "ORIENTATION_PORTRAIT");
            setOrientationListening(false);
            switchOrientation(false);
        }
        if (seekLayout != null) {
            seekLayout.bringToFront();
        }
        updateControlsVisibility();
    }

    /**
     * Landscape hides the status bar and portrait seek layout, hides the volume icon and always
     * shows the title.
     */
    private void setOrientationListening(boolean isLandscaped) {
        if (isLandscaped) {
            StatusBarUtil.hideStatusBar(getContext(), this);
            seekLayout.setVisibility(GONE);

            // The share icon shows only in landscape for ordinary video.
            if (!audioOnly && !offline) {
                setShareIconVisible(true);
            } else {
                setShareIconVisible(false);
            }
            setVolumeIconVisible(false);

            videoNameView.setVisibility(VISIBLE);
        } else {
            StatusBarUtil.showStatusBar(getContext(), this);
            if (isAdContainerVisible()) {
                seekLayout.setVisibility(GONE);
            } else {
                // Portrait shows the seek layout only when no ad is showing, the content is not
                // audio-only and a duration is known; the title hides unless casting.
                seekLayout.setVisibility(!isAudioOnly() && getDuration() != 0 ? VISIBLE : GONE);
            }
            setShareIconVisible(false);
            if (!audioOnly && !offline) {
                setVolumeIconVisible(false);
            } else {
                setVolumeIconVisible(!VolumeManager.getInstance().isMuted());
            }

            if (!isCasting()) {
                videoNameView.setVisibility(GONE);
            }
        }
    }

    /**
     * The size is stored so switchOrientation can reapply it after a layout change.
     */
    @Override
    public void onVideoSizeChanged(Player mp, int width, int height, int unitWidth, int unitHeigh) {
        Logger.i("DFPlayView", "onVideoSizeChanged width :" + width + ", height :" + height);
        videoWidth = width;
        videoHeight = height;
        textureView.setVideoSize(width, height);
    }
}
