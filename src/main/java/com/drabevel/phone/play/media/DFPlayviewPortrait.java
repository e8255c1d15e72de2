/*
 * Portrait playback control bar that inflates its own layout, drives a seek bar handed in from
 * outside, and turns user actions into messages on a Handler supplied by setHandler. Local
 * playback toggles a numeric play status and reports it as MESSAGE_CHANGE_PLAY_STATE, while a
 * connected cast session is controlled directly through the CastManager singleton. A seek bar drag
 * sets a seeking flag that blocks incoming progress updates until a delayed runnable sends
 * MESSAGE_SEEKTO, and each release also queues MESSAGE_HIDE_CONTROLS. setSeekBar and setHandler
 * must be called before the methods that use the bar or handler without a null check, and destroy
 * detaches the listeners and drops the handler.
 */
package com.drabevel.phone.play.media;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseLayoutView;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.util.TimeUtil;
import com.google.android.gms.cast.MediaStatus;

public class DFPlayviewPortrait extends BaseLayoutView implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 视频播放区域底部操作栏布局
     */
    private View bottomView;
    /**
     * 控制栏
     */
    private ConstraintLayout controlLayout;

    /**
     * media 进度条
     */
    private SeekBar seekBar;

    /**
     * 竖屏状态下播放／暂停按钮
     */
    private ImageView centerPlayButton;

    /**
     * 竖屏底部 播放／暂停按钮
     */
    private ImageButton playControlButton;

    /**
     * 显示时间
     */
    private TextView positionText;
    /**
     *直播
     */
    private TextView backToLiveText;
    private TextView durationText;

    /**
     * 横屏开关
     */
    private ImageView switchScreenButton;

    private ImageView seekBackwardButton;

    private ImageView seekForwardButton;

    /**
     * Text written to durationText by every updateProgress; resetDurationLabel sets it to "00:00"
     * and setDuration replaces it.
     */
    private String durationLabel;

    /**
     * Stored by updateLiveState and read only by setBottomVisible, which keeps the control layout
     * hidden while it is true.
     */
    private boolean isLive;
    /**
     * Chooses between the cast and local paths in onClick, onProgressChanged and
     * onStopTrackingTouch, and makes setPlayStatus skip icon updates; it is set only through
     * setCastState.
     */
    private boolean castConnected;
    /**
     * toastView 用户提示
     */
    private PlayToastView toastView;
    /**
     * Receives every outgoing message; onClick checks it for null, but the seek listener methods
     * and destroy do not, so it must be set before the first drag.
     */
    private Handler handler;

    /**
     * True from the start of a drag until resumeSeekRunnable runs 500 ms after release.
     */
    private boolean seeking;

    /**
     * Posted 500 ms after a drag ends, so updateProgress and setProgressAndDuration stay
     * suppressed until then. It then sends MESSAGE_SEEKTO with the bar's final progress under the
     * key "seek".
     */
    private Runnable resumeSeekRunnable = new Runnable() {

        @Override
        public void run() {
            seeking = false;
            // seek request
            Message message = handler.obtainMessage(DFPlayView.MESSAGE_SEEKTO);
            Bundle data = new Bundle();
            data.putInt("seek", seekBar.getProgress());
            message.setData(data);
            handler.sendMessage(message);
        }
    };
    /**
     * Last status given to setPlayStatus or produced by a click; it is kept even while casting, so
     * local toggling continues from it.
     */
    private int playStatus;

    public DFPlayviewPortrait(Context context) {
        super(context);
    }

    private void setPositionTime(int progress) {
        positionText.setText(TimeUtil.formatSeconds(progress));
    }

    protected void releaseResources() {
    }

    protected void resetDurationLabel() {
        durationLabel = "00:00";
    }

    @Override
    protected void initViews() {
        // Reset first so updateProgress shows "00:00" until setDuration supplies a real label.
        resetDurationLabel();

        // The seek bar is not looked up here; setSeekBar supplies it and registers this view as
        // its listener.
        controlLayout=findViewById(R.id.playview_portrait_control_btn);
        bottomView = findViewById(R.id.playview_portrait_bottom_view);

        findViewById(R.id.playview_portrait_bottom_controller);
        centerPlayButton = findViewById(R.id.playview_portrait_play_btn);
        centerPlayButton.setOnClickListener(this);
        playControlButton = findViewById(R.id.playview_portrait_play_control_btn);
        playControlButton.setOnClickListener(this);
        positionText = findViewById(R.id.playview_portrait_position);
        durationText = findViewById(R.id.playview_portrait_duration);

        backToLiveText=findViewById(R.id.playview_protrait_backtolive);
        backToLiveText.setOnClickListener(this);

        switchScreenButton = findViewById(R.id.playview_portrait_switch_screen);
        switchScreenButton.setOnClickListener(this);

        seekBackwardButton = findViewById(R.id.playview_portrait_seek_backward);
        seekForwardButton = findViewById(R.id.playview_portrait_seek_forward);

        toastView = findViewById(R.id.playview_toast_portrait);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = -toastView.getWidth();
    }

    public void showToast() {
        toastView.showToast(false, true);
    }


    public boolean isCastConnected() {
        return castConnected;
    }

    public boolean isBottomViewVisible() {
        return bottomView.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding also detaches the click listener so a gone button cannot send MESSAGE_SWITCH_SCREEN;
     * showing attaches it again.
     */
    public void setSwitchScreenVisible(boolean isVisalbe) {
        if (isVisalbe) {
            switchScreenButton.setVisibility(View.VISIBLE);
            switchScreenButton.setOnClickListener(this);
        } else {
            switchScreenButton.setVisibility(View.GONE);
            switchScreenButton.setImageResource(android.R.color.transparent);
            switchScreenButton.setOnClickListener(null);
        }
    }

    /**
     * Uses seekBar and handler without null checks, so both must have been set; removing all
     * callbacks also drops a pending resumeSeekRunnable, so no MESSAGE_SEEKTO is sent after
     * teardown.
     */
    public void destroy() {
        playControlButton.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
        backToLiveText.setOnClickListener(null);
        switchScreenButton.setOnClickListener(null);
        centerPlayButton.setOnClickListener(null);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Disabling hides the center button entirely, while the bottom button stays visible but cannot
     * be clicked.
     */
    protected void setControlsEnabled(boolean isEnabled) {
        playControlButton.setEnabled(isEnabled);
        centerPlayButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Skipped while dragging or while CastManager reports casting, so a drag in progress keeps its
     * thumb position; the duration text is rewritten on every call, so a new label from
     * setDuration appears on the next update.
     */
    public void updateProgress(int progress) {
        if (!(seeking || CastManager.getInstance().isCasting())) {
            positionText.setText(TimeUtil.formatSeconds(progress));
            durationText.setText(durationLabel);
            seekBar.setProgress(progress);
        }
    }

    @Override
    protected void getLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_playview_portrait, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playview_portrait_play_btn:
            case R.id.playview_portrait_play_control_btn:
                // With cast connected, a click is ignored while media is loading; otherwise it
                // pauses or resumes the receiver and changes only the bottom button's icon,
                // because setPlayStatus leaves icons alone while cast is connected.
                if (castConnected) {
                    if (CastManager.getInstance().isLoading()) {
                        return;
                    }
                    if (CastManager.getInstance().isPlaying()) {
                        CastManager.getInstance().pause();
                        playControlButton.setImageResource(R.drawable.play_controller_play);
                    } else {
                        // An idle cast player is not resumed with play(). MESSAGE_PRESENTER_UPDATE goes
                        // to the handler instead, and any earlier copy is removed first so only
                        // one is queued.
                        if (CastManager.getInstance().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
                            if (handler != null) {
                                handler.removeMessages(DFPlayView.MESSAGE_PRESENTER_UPDATE);
                                handler.sendEmptyMessage(DFPlayView.MESSAGE_PRESENTER_UPDATE);
                            }
                        } else {
                            CastManager.getInstance().play();
                            playControlButton.setImageResource(R.drawable.play_controller_pause);
                        }
                    }
                } else {
                    // 3: playing, 4: paused, -1: error
                    if (playStatus == 3) {
                        // Example: 3 turns to 4 here; 4, 0 or any other non-error value becomes 3
                        // in the next branch, and -1 is left unchanged, so setPlayStatus takes its
                        // default branch again and the controls stay disabled.
                        playStatus = 4;
                    } else if (playStatus != -1) {
                        playStatus = 3;
                    }
                    // The view is updated before the handler gets MESSAGE_CHANGE_PLAY_STATE with the new
                    // "state", so the icon changes even when no handler is set.
                    setPlayStatus(playStatus);
                    if (handler != null) {
                        Message msg = handler.obtainMessage(DFPlayView.MESSAGE_CHANGE_PLAY_STATE);
                        Bundle data = new Bundle();
                        data.putInt("state", playStatus);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }
                break;
            // This portrait view only ever requests full screen: "fullscreen" is always true.
            case R.id.playview_portrait_switch_screen:
                if (handler != null) {
                    Message msg = handler.obtainMessage(DFPlayView.MESSAGE_SWITCH_SCREEN);
                    Bundle data = new Bundle();
                    data.putBoolean("fullscreen", true);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
                break;
            case R.id.playview_protrait_backtolive:

                if (handler != null) {
                    // Back-to-live sends a bare MESSAGE_REFRESH with no data bundle.
                    Message msg = handler.obtainMessage(DFPlayView.MESSAGE_REFRESH);
                    handler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A user drag while cast is connected is shown through formatMillis (the cast bar is in
        // seconds). Other changes, the player's milliseconds, go through setPositionTime.
        if (fromUser && castConnected) {
            // Example: a cast drag to 75 shows formatMillis(75000).
            positionText.setText(TimeUtil.formatMillis(progress * 1000));
        } else {
            setPositionTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before anything else so any updateProgress or setProgressAndDuration call during the
        // drag leaves the bar alone.
        seeking = true;
        // A new drag cancels the pending MESSAGE_HIDE_CONTROLS and the pending seek runnable from the
        // previous drag, so only the last release produces a seek request.
        handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
        //防止二次调用
        handler.removeCallbacks(resumeSeekRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Queues MESSAGE_HIDE_CONTROLS for 5 seconds after release. onStartTrackingTouch removes it again
        // if the user drags before it fires.
        handler.sendEmptyMessageDelayed(DFPlayView.MESSAGE_HIDE_CONTROLS, DFPlayView.MESSAGE_CONTROLS_HIDE_DELAY);
        // A cast seek is sent at once on release, with progress scaled by 1000 (75 becomes
        // seek(75000)); the delayed MESSAGE_SEEKTO below is still sent in both modes.
        if (castConnected) {


            CastManager.getInstance().seek(seekBar.getProgress() * 1000);


        }
        // The 500 ms delay keeps seeking true for that long after release, so progress updates
        // arriving in that window are ignored.
        handler.postDelayed(resumeSeekRunnable, 500);
    }

    /**
     * Only stores the flag; the icons already shown stay until the next setPlayStatus or click.
     */
    public void setCastState(boolean state) {
        this.castConnected = state;
    }

    /**
     * Duration is the player's, in milliseconds. It becomes both the seek bar maximum and the
     * label that updateProgress writes on each update.
     */
    public void setDuration(int duration) {
        durationLabel = TimeUtil.formatSeconds(duration);
        seekBar.setMax(duration);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The status is stored before the cast check, so a later local click toggles from the last
     * reported value even if it arrived while casting. Status 4 leaves the enabled state as it
     * was, 3 re-enables the controls, and any other value resets the bar to 0 and disables them.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
        if (castConnected) {
            return;
        }
        switch (playStatus) {
            case 4:
                playControlButton.setImageResource(R.drawable.play_controller_play);
                centerPlayButton.setImageResource(R.drawable.play_center_controller_play);
                seekBackwardButton.setVisibility(View.GONE);
                seekForwardButton.setVisibility(View.GONE);
                break;
            case 3:
                playControlButton.setImageResource(R.drawable.play_controller_pause);
                centerPlayButton.setImageResource(R.drawable.play_center_controller_pause);
                seekBackwardButton.setVisibility(View.VISIBLE);
                seekForwardButton.setVisibility(View.VISIBLE);
                setControlsEnabled(true);
                break;
            default:
                seekBar.setProgress(0);
                setControlsEnabled(false);
                playControlButton.setImageResource(R.drawable.play_controller_play);
                centerPlayButton.setImageResource(R.drawable.play_center_controller_play);
                seekBackwardButton.setVisibility(View.GONE);
                seekForwardButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Must be called before setDuration, updateProgress, updateLiveState, setProgressAndDuration,
     * destroy and the default branch of setPlayStatus, which all use the bar without a null check.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        this.seekBar.setOnSeekBarChangeListener(this);
    }


    /**
     * Live mode uses INVISIBLE so position, duration and bar keep their layout space, while the
     * back-to-live text is removed with GONE. The stored isLive changes the control layout only at
     * the next setBottomVisible call.
     */
    public void updateLiveState(boolean isLive, boolean isShowBack) {
        this.isLive=isLive;
        positionText.setVisibility(isLive?View.INVISIBLE:View.VISIBLE);
        durationText.setVisibility(isLive?View.INVISIBLE:View.VISIBLE);
        seekBar.setVisibility(isLive?View.INVISIBLE:View.VISIBLE);
        backToLiveText.setVisibility(isShowBack?View.VISIBLE:View.GONE);
    }

    public DFPlayviewPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike updateProgress this checks only seeking, not casting, and formats both values after
     * scaling by 1000, so position 90 is shown through formatMillis(90000); the bar's progress and
     * max get the unscaled values.
     */
    public void setProgressAndDuration(int position, int duration) {
        if (!seeking) {
            seekBar.setProgress(position);
            seekBar.setMax(duration);
            durationText.setText(TimeUtil.formatMillis(duration * 1000));
            positionText.setText(TimeUtil.formatMillis(position * 1000));
        }
    }

    public DFPlayviewPortrait(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The control layout shows only when the bottom view is shown and the stream is not live; a
     * layout pass is requested only when showing.
     */
    public void setBottomVisible(boolean isVisible) {
        this.bottomView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.controlLayout.setVisibility((isLive||!isVisible)? View.GONE : View.VISIBLE);
        if (isVisible) {
            requestLayout();
        }
    }

    /**
     * Sets the text, then shows the toast with isPosition passed through; showToast makes the same
     * call with false and leaves the current text.
     */
    public void showPlayToast(String txt, boolean isPosition, int TextColor, int shadeColor) {
        toastView.setText(txt);
        toastView.showToast(isPosition, true);
    }
}
