/*
 * Provides the landscape full-screen overlay for the player: the top bar, bottom seek bar, center
 * play button, lock button and the panels for series, channels, definition and speed. The host
 * pushes state in through public setters. User actions go back out as Messages posted to the
 * Handler given to setHandler, using DFPlayView message codes with extras in a Bundle. The fields
 * playStatus, locked, casting, seeking, rootId and compactMode are shared between the click
 * handlers and the setters, and they decide which controls show. Many click paths use the handler
 * without a null check, so setHandler must run before the user can touch the view; destroy clears
 * the handler, so nothing that posts messages may run after it.
 */
package com.drabevel.phone.play.media;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseLayoutView;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.play.DefinitionHelper;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.util.AppUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.TimeUtil;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class DFPlayViewLandscape extends BaseLayoutView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView speedBtn;

    private TextView videoName;

    private TextView currentTime, durationTime;

    private SeekBar seekBar;

    private TextView seriesBtn;

    private TextView backToLiveBtn;

    private TextView liveChannelBtn;

    private PlayToastView toast;

    private ImageView screenLock;
    private ImageView backArrow;
    private Button playControlBtn;
    private ImageView nextBtn;
    private ImageView seekBackward;
    private ImageView seekForward;

    private ImageView playBtn;

    private ConstraintLayout controlBtnLayout;

    private View topView;

    private View bottomView;

    private PlaySeriesLandView seriesView;

    private PlayChannelListLandView channelView;

    private PlayResolutionView resolutionView;

    private Handler handler;

    /**
     * Last status pushed by setPlayStatus or produced by a play toggle; 3 shows the pause icon, 4
     * keeps progress, and -1 is never changed by a toggle.
     */
    private int playStatus;

    /**
     * True from the start of a drag until SeekProgressRunnable runs; while it is set,
     * updateProgress and setProgressAndMax leave the bar alone so the thumb does not jump back
     * under the finger.
     */
    private boolean seeking;

    /**
     * While locked, setPlayStatus skips icon updates and showControls only toggles the lock icon.
     */
    private boolean locked;

    /**
     * One shared instance, so removeCallbacks in onStartTrackingTouch can cancel a seek that is
     * still pending.
     */
    private SeekProgressRunnable seekRunnable = new SeekProgressRunnable();

    /**
     * When true, play taps go to CastManager and local progress updates are ignored.
     */
    private boolean casting;

    private View firstPlayTips;

    /**
     * Compared against 5, 9 and 16 to pick which buttons and panels apply; setRateList, setSubData
     * and the series button branch on it, so it should be set before them.
     */
    private int rootId;

    /**
     * Built lazily on first use; its order must match the float array in sendSpeedMessage because
     * both are indexed by the same position.
     */
    private List<DFPlayVideoBean> speedList;

    /**
     * Set from the live-mode flag in updateControlsForMode; showControls then keeps the center
     * control layout hidden.
     */
    private boolean compactMode;

    private LinearLayout definitionLayout;
    private TextView definitionBtn;
    private TextView clarityBtn;
    /**
     * Rate value as returned by DefinitionHelper.toRate; used to skip a switch when the user picks
     * the definition already playing.
     */
    private int currentRate;
    private List<DFPlayVideoBean> rateList;

    public DFPlayViewLandscape(Context context) {
        super(context);
    }

    /**
     * Does nothing until setRateList has stored a non-null list. A pick is turned from the bean
     * height into a rate, and applyDefinition runs only if that rate differs from currentRate, so
     * picking the current entry sends no message.
     */
    private void showDefinitionList() {
        if (rateList == null) {
            return;
        }
        this.resolutionView.setPresent((PlayPresenter) presenter);
        this.resolutionView.setDatas(rateList);
        this.resolutionView.show();
        this.resolutionView.setShowDefinition(true);
        this.resolutionView.setOnSelectListener(new PlayResolutionView.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                final DFPlayVideoBean bean = rateList.get(position);
                int dfRate = bean.getHeight();
                int rate = DefinitionHelper.INSTANCE.toRate(dfRate);
                if (rate != currentRate) {
                    currentRate = rate;
                    applyDefinition(rate);
                }
            }
        });
    }

    /**
     * The list is built once and reused, so any selected flags set on the beans later carry over
     * between openings. On the first build, index speeds.length - 2 = 4 is the pre-selected entry,
     * which is "1.0X".
     */
    private void showSpeedList() {
        String[] speeds;
        if (speedList == null) {
            speedList = new ArrayList<>();
            speeds = new String[]{"2.0X", "1.75X", "1.5X", "1.25X", "1.0X", "0.5X"};
            for (int index = 0; index < speeds.length; index++) {
                DFPlayVideoBean bean = new DFPlayVideoBean();
                bean.setDescription(speeds[index]);
                // Marks only the second-to-last entry as selected, so the list opens on normal
                // speed.
                if (index == speeds.length - 2) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
                speedList.add(bean);
            }
        }
        this.resolutionView.setDatas(speedList);
        this.resolutionView.show();
        this.resolutionView.setShowDefinition(false);
        this.resolutionView.setOnSelectListener(new PlayResolutionView.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The label text goes straight onto speedBtn, while the position is mapped to a
                // float in sendSpeedMessage.
                String speed = speedList.get(position).getDescription();
                speedBtn.setText(speed);
                sendSpeedMessage(position);
            }
        });
    }

    /**
     * Root 9 and 5 never get the definition control. Otherwise the button text comes from
     * DefinitionHelper's current rate rather than from any list passed to setRateList.
     */
    private void updateDefinitionVisibility() {
        if (rootId == 9 || rootId == 5) {
            definitionLayout.setVisibility(GONE);
        } else {
            definitionLayout.setVisibility(VISIBLE);

            int rate = DefinitionHelper.INSTANCE.getCurrentRate();
            String defText = DefinitionHelper.INSTANCE.toRateText(rate);
            definitionBtn.setText(defText);
        }
    }

    /**
     * Stores the app version code under the "version" preference key whenever it differs from the
     * stored one, so the stored value always matches the running build after this call.
     */
    private void initFirstStartTag() {
        int lastVersionCode = PrefUtil.getInt(getContext(), "version");
        int curVersionCode = AppUtil.getVersionCode();
        Logger.log("DFPlayViewLandscape", "initFirstStartTag, lastVersion :" + lastVersionCode + ", curVersion :" + curVersionCode);
        if (curVersionCode != lastVersionCode) {
            PrefUtil.putInt(getContext(), "version", curVersionCode);
        }
    }

    public SeekBar getmSeekBar() {
        return seekBar;
    }

    /**
     * Any queued speed change is dropped first, so only the latest pick reaches the handler. For
     * example, position 2 sends multi = 1.5f.
     */
    private void sendSpeedMessage(int position) {
        handler.removeMessages(DFPlayView.MESSAGE_CHANGE_SPEED);
        Message msg = handler.obtainMessage(DFPlayView.MESSAGE_CHANGE_SPEED);
        Bundle bundle = new Bundle();
        // Indexed in the same order as the speed labels in showSpeedList; a position outside 0..5
        // would throw ArrayIndexOutOfBoundsException.
        bundle.putFloat("multi", (new float[]{2.0f, 1.75f, 1.5f, 1.25f, 1.0f, 0.5f})[position]);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * The preference is written before the message is posted, so the stored choice is already
     * updated when the handler switches the stream.
     */
    private void applyDefinition(int newRate) {
        // remember the user's choice, then ask the player to switch rate
        PrefUtil.putInt(context, "play_rate_of_user", newRate);
        String def = DefinitionHelper.INSTANCE.toRateText(newRate);
        this.definitionBtn.setText(def);

        // Clears any unhandled rate change so that quick successive picks collapse into the last
        // one.
        handler.removeMessages(DFPlayView.MESSAGE_CHANGE_RATE);
        Message msg = handler.obtainMessage(DFPlayView.MESSAGE_CHANGE_RATE);
        Bundle bundle = new Bundle();
        bundle.putInt("rate", newRate);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Ignored while the seek bar is hidden, which updateControlsForMode does in live mode, so no
     * stale time shows there.
     */
    private void updateProgressText(int progress) {
        if (this.seekBar.getVisibility() != VISIBLE) {
            return;
        }
        currentTime.setText(TimeUtil.formatTime(progress));
    }

    /**
     * Always starts unlocked, then records the current app version.
     */
    protected void onPrepare() {
        locked = false;
        initFirstStartTag();
    }

    @Override
    protected void initViews() {
        topView = findViewById(R.id.playview_landscape_top_view);
        backArrow = (ImageView) findViewById(R.id.playview_landscape_back_arrow);
        backArrow.setOnClickListener(this);

        videoName = (TextView) findViewById(R.id.playview_landscape_video_name);
        videoName.setOnClickListener(this);

        screenLock = (ImageView) findViewById(R.id.playview_landscape_screen_lock);
        screenLock.setOnClickListener(this);

        bottomView = findViewById(R.id.playview_landscape_bottom_view);
        controlBtnLayout = (ConstraintLayout) findViewById(R.id.playview_landscape_control_btn);

        playBtn = (ImageView) findViewById(R.id.playview_landscape_play_btn);
        playBtn.setOnClickListener(this);

        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.playview_landscape_bottom_controller);
        playControlBtn = (Button) findViewById(R.id.playview_landscape_play_control_btn);
        playControlBtn.setOnClickListener(this);

        nextBtn = (ImageView) findViewById(R.id.playview_landscape_play_next_btn);
        nextBtn.setOnClickListener(this);

        currentTime = (TextView) findViewById(R.id.playview_landscape_current_time);
        durationTime = (TextView) findViewById(R.id.playview_landscape_duration_time);

        seekBar = (SeekBar) findViewById(R.id.playview_landscape_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        seriesBtn = (TextView) findViewById(R.id.playview_landscape_play_series_btn);
        seriesBtn.setOnClickListener(this);

        backToLiveBtn = (TextView) findViewById(R.id.playview_landscape_backtolive);
        backToLiveBtn.setOnClickListener(this);

        liveChannelBtn = (TextView) findViewById(R.id.playview_landscape_live_channel_btn);
        liveChannelBtn.setOnClickListener(this);

        definitionLayout = (LinearLayout) findViewById(R.id.playview_landscape_definition_layout);
        definitionBtn = (TextView) findViewById(R.id.playview_landscape_definition_btn);
        definitionBtn.setOnClickListener(this);
        // Runs before setRootId can have been called from outside, so rootId still holds its field
        // default here.
        updateDefinitionVisibility();

        this.clarityBtn = (TextView) findViewById(R.id.playview_landscape_clarity_option);
        clarityBtn.setOnClickListener(this);

        resolutionView = (PlayResolutionView) findViewById(R.id.playview_landscape_resolution);

        firstPlayTips = findViewById(R.id.playview_landscape_first_play_tips_layout);
        firstPlayTips.setOnClickListener(this);

        seriesView = (PlaySeriesLandView) findViewById(R.id.playview_landscape_series);
        channelView = (PlayChannelListLandView) findViewById(R.id.playview_landscape_channel);

        speedBtn = (TextView) findViewById(R.id.playview_landscape_multi_speed);
        speedBtn.setOnClickListener(this);

        seekBackward = (ImageView) findViewById(R.id.playview_landscape_seek_backward);
        seekForward = (ImageView) findViewById(R.id.playview_landscape_seek_forward);

        toast = (PlayToastView) findViewById(R.id.playview_toast_landscape);
    }

    @Override
    protected void getLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_playview_landscape, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playview_landscape_screen_lock:
                setLocked(!locked);
                break;
            case R.id.playview_landscape_back_arrow:
            case R.id.playview_landscape_video_name:
                // Leaving landscape is requested as MESSAGE_SWITCH_SCREEN with fullscreen=false;
                // the host performs the switch.
                if (this.handler != null) {
                    Message msg = this.handler.obtainMessage(DFPlayView.MESSAGE_SWITCH_SCREEN);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fullscreen", false);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                }
                break;
            case R.id.playview_landscape_play_btn:
            case R.id.playview_landscape_play_control_btn:
                // While casting, the local playStatus is left untouched and the tap drives the
                // cast session, with the button icon updated by hand.
                if (casting) {
                    // when casting, deal with CastState
                    if (CastManager.getInstance().isConnecting()) {
                        return;
                    }

                    if (CastManager.getInstance().isPlaying()) {
                        // currently playing
                        CastManager.getInstance().pause();
                        playControlBtn.setBackgroundResource(R.drawable.play_controller_play);
                    } else if (CastManager.getInstance().getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
                        if (this.handler != null) {
                            this.handler.removeMessages(DFPlayView.MESSAGE_PRESENTER_UPDATE);
                            this.handler.sendEmptyMessage(DFPlayView.MESSAGE_PRESENTER_UPDATE);
                        }
                    } else {
                        CastManager.getInstance().play();
                        playControlBtn.setBackgroundResource(R.drawable.play_controller_pause);
                    }
                    break;
                }

                // Toggle rule: 3 becomes 4, -1 stays -1, and any other value becomes 3. For
                // example, 4 goes to 3 and 0 goes to 3. The new value is applied to the icons and
                // then reported as the "state" extra.
                if (playStatus == 3) {
                    playStatus = 4;
                } else if (playStatus != -1) {
                    playStatus = 3;
                }
                setPlayStatus(playStatus);

                if (this.handler != null) {
                    Message msg = this.handler.obtainMessage(DFPlayView.MESSAGE_CHANGE_PLAY_STATE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", playStatus);
                    msg.setData(bundle);
                    this.handler.sendMessage(msg);
                }
                break;
            case R.id.playview_landscape_play_next_btn:
                this.handler.removeMessages(DFPlayView.MESSAGE_PLAY_NEXT);
                this.handler.sendEmptyMessage(DFPlayView.MESSAGE_PLAY_NEXT);
                break;
            // The handler is sent MESSAGE_HIDE_CONTROLS right after the panel opens.
            case R.id.playview_landscape_play_series_btn:
                // Root 5 opens the channel list instead of the series panel. Each panel opening
                // also asks the handler (MESSAGE_HIDE_CONTROLS) to act on the control timeout.
                if (rootId == 5) {
                    channelView.show(true);
                } else {
                    // show Series
                    seriesView.slideIn();
                }
                this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
                this.handler.sendEmptyMessage(DFPlayView.MESSAGE_HIDE_CONTROLS);
                break;
            case R.id.playview_landscape_backtolive:
                // MESSAGE_REFRESH goes out with no extras.
                if (this.handler != null) {
                    Message msg = this.handler.obtainMessage(DFPlayView.MESSAGE_REFRESH);
                    this.handler.sendMessage(msg);
                }
                break;

            // Opens the channel panel with show(false), unlike the series button for root 5, which
            // passes true.
            case R.id.playview_landscape_live_channel_btn:
                this.channelView.show(false);
                this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
                this.handler.sendEmptyMessage(DFPlayView.MESSAGE_HIDE_CONTROLS);
                break;
            case R.id.playview_landscape_definition_btn:
                showDefinitionList();
                this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
                this.handler.sendEmptyMessage(DFPlayView.MESSAGE_HIDE_CONTROLS);
                break;
            case R.id.playview_landscape_first_play_tips_layout:
                onFirstPlayTipsClick();
                break;
            case R.id.playview_landscape_multi_speed:
                showSpeedList();
                this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
                this.handler.sendEmptyMessage(DFPlayView.MESSAGE_HIDE_CONTROLS);
                break;
        }
    }

    public void onFirstPlayTipsClick() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && casting) {
            // Currently Casting, update progress too
            currentTime.setText(TimeUtil.formatMillis(progress * 1000));
        } else {
            updateProgressText(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
        this.handler.removeCallbacks(seekRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.handler.sendEmptyMessageDelayed(DFPlayView.MESSAGE_HIDE_CONTROLS, DFPlayView.MESSAGE_CONTROLS_HIDE_DELAY);
        // send seek message
        if (casting) {
            CastManager.getInstance().seek(seekBar.getProgress() * 1000);
        }
        this.handler.postDelayed(seekRunnable, 500);
    }

    public void setCastState(boolean casting) {
        this.casting = casting;
    }

    /**
     * Uses formatTime on the raw max, unlike setProgressAndMax, which treats its values as seconds
     * and uses formatMillis.
     */
    public void setDuration(int max) {
        seekBar.setMax(max);
        durationTime.setText(TimeUtil.formatTime(max));
    }

    public void setHandler(Handler h) {
        this.handler = h;
    }

    /**
     * The value is stored even when locked or casting, so the next play toggle starts from it even
     * though the icons were not refreshed.
     */
    public void setPlayStatus(int ps) {
        this.playStatus = ps;
        if (locked || casting) {
            return;
        }

        // Only status 3 shows the pause icons, the seek arrows and an enabled play button.
        if (ps == 3) {
            playControlBtn.setBackgroundResource(R.drawable.play_controller_pause);
            playBtn.setImageResource(R.drawable.play_center_controller_pause);
            seekBackward.setVisibility(VISIBLE);
            seekForward.setVisibility(VISIBLE);
            setPlayBtnEnabled(true);
        } else {
            // Status 4 keeps the current progress and the play button's enabled state. Every other
            // non-3 value resets the bar to 0 and disables and hides the center button.
            if (ps != 4) {
                seekBar.setProgress(0);
                setPlayBtnEnabled(false);
            }
            playControlBtn.setBackgroundResource(R.drawable.play_controller_play);
            playBtn.setImageResource(R.drawable.play_center_controller_play);
            seekBackward.setVisibility(GONE);
            seekForward.setVisibility(GONE);
        }
    }

    public void setPresent(PlayPresenter present) {
        this.presenter = present;
        seriesView.setPresent(present);
        channelView.setPresent(present);
    }

    /**
     * Root 16 hides the series button with INVISIBLE, which keeps its layout space, and hides the
     * next button. Root 5 leaves the series button's visibility as it was. Any other root shows
     * it. The speed button is hidden only for root 5.
     */
    public void setRootId(int rootId) {
        this.rootId = rootId;
        if (this.rootId == 16) {
            seriesBtn.setVisibility(INVISIBLE);
            nextBtn.setVisibility(GONE);
        } else if (this.rootId != 5) {
            seriesBtn.setVisibility(VISIBLE);
        }

        if (this.rootId == 5) {
            speedBtn.setVisibility(GONE);
        } else {
            speedBtn.setVisibility(VISIBLE);
        }
        seriesView.setRootId(rootId);
    }

    /**
     * Disabling also removes the center button from the layout rather than only greying it.
     */
    protected void setPlayBtnEnabled(boolean enabled) {
        playControlBtn.setEnabled(enabled);
        playBtn.setVisibility(enabled ? VISIBLE : GONE);
    }
    /**
     * Removing the listener makes the bottom play button do nothing on tap; the center play button
     * keeps its own listener.
     */
    public void setValidPlayBtn(boolean valid) {
        playControlBtn.setOnClickListener(valid ? this : null);
    }

    /**
     * When invalid, the speed button is greyed and its listener removed, so showSpeedList cannot
     * open.
     */
    public void setValidSpeed(boolean valid) {
        if (valid) {
            speedBtn.setTextColor(getResources().getColor(R.color.white));
            speedBtn.setOnClickListener(this);
        } else {
            speedBtn.setTextColor(getResources().getColor(R.color.play_forbidden_gray));
            speedBtn.setOnClickListener(null);
        }
    }

    /**
     * When locked, only the lock icon follows show, so the user can still unlock. Otherwise the
     * bottom bar and lock follow show, the center controls also require compactMode to be false,
     * and clarityBtn is always hidden. The speed button is hidden for a live cast or root 5
     * regardless of show.
     */
    public void showControls(boolean show) {
        if (locked) {
            screenLock.setVisibility(show ? VISIBLE : GONE);
            return;
        }

        applySystemUiVisibility(show);

        bottomView.setVisibility(show ? VISIBLE : GONE);
        controlBtnLayout.setVisibility(show && !compactMode ? VISIBLE : GONE);
        screenLock.setVisibility(show ? VISIBLE : GONE);
        clarityBtn.setVisibility(GONE);
        if (CastManager.getInstance().isCastLive()) {
            speedBtn.setVisibility(GONE);
        } else if
        (rootId == 5) {
            speedBtn.setVisibility(GONE);
        } else {
            speedBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Highlights length characters starting at index from within text before the toast is shown.
     */
    public void showToastMessage(String text, boolean firstTime, int from, int length) {
        toast.highlightText(text, from, length);
        toast.showToast(true, firstTime);
    }

    /**
     * The field is assigned before showControls(true) runs; in the other order, the locked branch
     * of showControls would show only the lock icon. The auto-hide timer is restarted on each
     * toggle so the lock icon stays briefly on screen.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        screenLock.setBackgroundResource(locked ? R.drawable.play_fullscreen_lock : R.drawable.play_fullscreen_unlock);
        // remove hide controller delay
        this.handler.removeMessages(DFPlayView.MESSAGE_HIDE_CONTROLS);
        handler.sendEmptyMessageDelayed(DFPlayView.MESSAGE_HIDE_CONTROLS, DFPlayView.MESSAGE_CONTROLS_HIDE_DELAY);

        if (locked) {
            topView.setVisibility(GONE);
            bottomView.setVisibility(GONE);
            controlBtnLayout.setVisibility(GONE);
            clarityBtn.setVisibility(GONE);
        } else {
            showControls(true);
        }
        // notify Activity
        this.handler.removeMessages(DFPlayView.MESSAGE_LOCKED);
        Message msg = this.handler.obtainMessage(DFPlayView.MESSAGE_LOCKED);
        Bundle bundle = new Bundle();
        bundle.putBoolean("lock", locked);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

    public boolean isCasting() {
        return casting;
    }

    /**
     * Ignored while dragging or casting; during a cast, progress arrives through setProgressAndMax
     * instead.
     */
    public void updateProgress(int progress) {
        if (seeking || casting) {
            return;
        }

        currentTime.setText(TimeUtil.formatTime(progress));
        seekBar.setProgress(progress);
    }

    /**
     * Root 5 routes the data to the channel panel as program data; all other roots treat it as the
     * episode list.
     */
    public void setSubData(int currentPlayIndex, List<SubData> subData) {
        if (rootId == 5) {
            channelView.setProgramData(subData);
        } else {
            seriesView.updateItems(currentPlayIndex, subData);
        }
    }

    public DFPlayViewLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null list keeps the previous rateList and currentRate but still updates visibility. A
     * one-entry list greys the button and removes its listener, since there is nothing to switch
     * to.
     */
    public void setRateList(int currentRate, List<DFPlayVideoBean> videos) {
        Logger.log("DFPlayViewLandscape", "setValidRate :" + currentRate);
        if (rootId == 9 || rootId == 5) {
            definitionLayout.setVisibility(GONE);
        } else {
            definitionLayout.setVisibility(VISIBLE);

            if (videos != null) {
                this.currentRate = currentRate;
                rateList = videos;
                String key = DefinitionHelper.INSTANCE.toRateText(currentRate);
                definitionBtn.setText(key);

                if (videos.size() == 1) {
                    definitionBtn.setTextColor(this.getResources().getColor(R.color.play_forbidden_gray));
                    definitionBtn.setOnClickListener(null);
                } else {
                    definitionBtn.setTextColor(this.getResources().getColor(R.color.white));
                    definitionBtn.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Play types 3 and 9 trim the name in the middle so the start and the end stay readable; other
     * types trim at the end.
     */
    public void setVideoName(String name, int playType) {
        videoName.setText(name);

        if (playType == 3 || playType == 9) {
            videoName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            videoName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setSeriesData(int currentIndex, List<PosterInfo> series) {
        channelView.setChannels(currentIndex, series);
    }

    /**
     * Values are whole seconds: progress 90 and max 3600 show formatMillis(90000) and
     * formatMillis(3600000). Skipped while dragging so the user's thumb position is kept.
     */
    public void setProgressAndMax(int progress, int max) {
        if (seeking) {
            return;
        }

        seekBar.setProgress(progress);
        seekBar.setMax(max);
        durationTime.setText(TimeUtil.formatMillis(max * 1000));
        currentTime.setText(TimeUtil.formatMillis(progress * 1000));
    }

    /**
     * Both panels get the same index whatever rootId is.
     */
    public void setPlayIndex(int index) {
        seriesView.setIndex(index);
        channelView.setIndex(index);
    }

    public boolean isBottomShown() {
        return bottomView.getVisibility() == VISIBLE;
    }

    public void showToast() {
        toast.hideToast(true);
    }

    /** Entering full screen: the controls show. */
    public void showAllPanels() {
        showControls(true);
    }

    /**
     * Hides the controls, then closes any open series or channel panel and the clarity option. The
     * null checks make it callable even if initViews has not bound those views.
     */
    public void hideAllPanels() {
        showControls(false);
        if (seriesView != null && seriesView.getVisibility() == VISIBLE) {
            seriesView.setVisibility(GONE);
        }
        if (channelView != null && channelView.getVisibility() == VISIBLE) {
            channelView.setVisibility(GONE);
        }
        if (clarityBtn != null && clarityBtn.getVisibility() == VISIBLE) {
            clarityBtn.setVisibility(GONE);
        }
    }

    /**
     * Live mode hides next, the times and the seek bar with INVISIBLE, so the layout keeps its
     * space, and shows the channel button. The series button is labelled as a program list
     * whenever live mode or back-to-live is on.
     */
    public void updateControlsForMode(boolean isLiveMode, boolean showBackToLive) {
        compactMode = isLiveMode;
        nextBtn.setVisibility(isLiveMode ? INVISIBLE : VISIBLE);
        currentTime.setVisibility(isLiveMode ? INVISIBLE : VISIBLE);
        seekBar.setVisibility(isLiveMode ? INVISIBLE : VISIBLE);
        durationTime.setVisibility(isLiveMode ? INVISIBLE : VISIBLE);
        backToLiveBtn.setVisibility(showBackToLive ? VISIBLE : GONE);
        liveChannelBtn.setVisibility(isLiveMode ? VISIBLE : GONE);
        seriesBtn.setText(getResources().getString(showBackToLive || isLiveMode ? R.string.play_program_list : R.string.play_series));
    }

    public DFPlayViewLandscape(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Releases both panels and drops listeners before clearing the handler. Pending seeks, hide
     * timers and unsent messages are removed first, so none of them run against a null handler
     * later.
     */
    public void destroy() {
        seriesView.release();
        channelView.release();

        backArrow.setOnClickListener(null);
        screenLock.setOnClickListener(null);
        playControlBtn.setOnClickListener(null);
        nextBtn.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
        seriesBtn.setOnClickListener(null);
        backToLiveBtn.setOnClickListener(null);
        definitionBtn.setOnClickListener(null);
        clarityBtn.setOnClickListener(null);
        playBtn.setOnClickListener(null);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs 500 ms after a drag ends. It clears seeking and reports the bar's current progress as
     * the "seek" extra.
     */
    private class SeekProgressRunnable implements Runnable {
        @Override
        public void run() {
            seeking = false;
            // send seek message
            Message msg = handler.obtainMessage(DFPlayView.MESSAGE_SEEKTO);
            Bundle bundle = new Bundle();
            bundle.putInt("seek", seekBar.getProgress());
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Only hides the navigation bar, and only on API 14 up to but not including 19. Showing the
     * controls and a GONE view change nothing.
     */
    private void applySystemUiVisibility(boolean show) {
        if (getVisibility() == GONE) {
            return;
        }

        if (!show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }
}
