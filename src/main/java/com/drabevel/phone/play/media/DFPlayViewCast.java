/*
 * Shows the player area while media plays on a cast device: a loading spinner, the device name and
 * an exit button. getLayout inflates widget_playview_cast into this view and initViews then looks
 * up its children, so inflation must come first. updateDevice reads the CastManager status to
 * toggle the spinner, and the exit button asks CastManager to end casting. setPosition stores a
 * position that getPositon returns scaled, and every touch is consumed.
 */
package com.drabevel.phone.play.media;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.google.android.gms.cast.MediaStatus;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.ui.widget.switchbutton.DFRoundTextView;
import com.drabevel.phone.base.ui.BaseLayoutView;

/**
 * 投屏播放视图
 */
public class DFPlayViewCast extends BaseLayoutView implements View.OnClickListener {

    /** 加载进度条 */
    private ProgressBar loadingBar;
    /** 投屏设备提示文本 */
    private TextView deviceText;
    /** 退出投屏按钮 */
    private DFRoundTextView exitButton;
    /** 当前投屏播放位置 */
    private int position;

    public DFPlayViewCast(Context context) {
        super(context);
    }

    public DFPlayViewCast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DFPlayViewCast(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void getLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_playview_cast, this);
    }

    @Override
    protected void initViews() {
        // 投屏进度条
        loadingBar = (ProgressBar) findViewById(R.id.pb_cast_loading);
        // 投屏设备名称
        deviceText = (TextView) findViewById(R.id.tv_cast_device);
        // 退出投屏
        exitButton = (DFRoundTextView) findViewById(R.id.dfrt_cast_exit);
        exitButton.setOnClickListener(this);
    }

    @Override
    protected void onAttach() {
    }

    @Override
    protected void onDetach() {

    }

    public void destroy() {
        // Clears the only listener this view sets.
        exitButton.setOnClickListener(null);
    }

    /**
     * 设置当前播放位置
     * @param position 位置
     * @param playToal 总播放时长
     */
    public void setPosition(int position, int playToal) {
        this.position = position;
    }

    /**
     * 更新投屏设备名称
     * @param deviceName 设备名称
     */
    public void updateDevice(String deviceName) {
        deviceText.setText(deviceName);
        // The status is read at the moment the device name is updated, so the spinner follows
        // whatever state CastManager reports then.
        int castStatus = CastManager.getInstance().getStatus();
        // Idle, playing and paused hide the spinner and buffering shows it. Any other status leaves
        // the spinner as it was.
        if (castStatus == MediaStatus.PLAYER_STATE_IDLE ||
        castStatus == MediaStatus.PLAYER_STATE_PLAYING || castStatus == MediaStatus.PLAYER_STATE_PAUSED) {
            loadingBar.setVisibility(GONE);
        } else if (castStatus == MediaStatus.PLAYER_STATE_BUFFERING) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {

    }

    public void setHandler(Handler handler) {

    }

    public int getPositon() {
        // The stored value is multiplied by 1000, so a position of 12 returns 12000.
        return this.position * 1000;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dfrt_cast_exit) {
            // 退出投屏
            CastManager.getInstance().exitCast();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截所有触摸事件
        return true;
    }
}
