/*
 * A full-area error or prompt panel inflated from a layout. setErrorType picks one numbered case,
 * which sets the background, icon, tip text and visible buttons, and writes an action code into
 * the tag of each view meant to be clickable. onClick reads that tag, hides the panel unless the
 * code is 1 or 5, and passes the code to the registered ErrorViewClickListener.
 * updateButtonVisibility reuses the stored errorType to choose buttons by orientation, so
 * setErrorType must be called before it.
 */
package com.drabevel.phone.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.util.StringUtil;

public class DFErrorView extends RelativeLayout implements View.OnClickListener {
    private TextView tipsText;
    private TextView centralButton;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView icon;
    private ImageView refreshButton;
    private ErrorViewClickListener clickListener;
    private LinearLayout container;

    /**
     * The last value given to setErrorType, read by getErrorType and updateButtonVisibility; it is
     * 0 until the first call.
     */
    private int errorType;

    public DFErrorView(Context context) {
        super(context);
        initViews(context);
    }

    public DFErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DFErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All four buttons share this view as click listener, but a tap only does something once
     * setErrorType has put a tag on that button.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_error_view, this);
        icon = (ImageView) findViewById(R.id.widget_error_view_icon);
        tipsText = (TextView) findViewById(R.id.widget_error_view_text);
        centralButton = (TextView) findViewById(R.id.widget_error_view_central_btn);
        centralButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.widget_error_view_refresh_btn);
        refreshButton.setOnClickListener(this);

        leftButton = (TextView)findViewById(R.id.widget_error_view_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (TextView)findViewById(R.id.widget_error_view_right_btn);
        rightButton.setOnClickListener(this);

        container = (LinearLayout)findViewById(R.id.errorview_container);


    }

    public int getErrorType() {
        return errorType;
    }

    public void hideIcon() {
        if (icon != null) {
            icon.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Untagged views are ignored, such as a button the current error type never tagged, or the
        // root in case 12 with no earlier tag; no listener call happens.
        if (v.getTag() == null) {
            return;
        }
        // The tag is an Integer boxed from setTag(int); the cast unboxes it. Despite the local
        // name, this is the action code (0 refresh, 4 continue and so on), not the field
        // errorType.
        final int errorType = (int) v.getTag();
        // Codes 1 and 5 keep the panel on screen. Every other code, for example 0 from a refresh
        // tap, hides the panel before the listener runs.
        if (errorType != 1 && errorType != 5) {
            setVisibility(GONE);
        }
        if (clickListener != null) {
            clickListener.onErrorAction((int) v.getTag());
        }
    }

    public void setErrorTips(String tips) {
        // Text that StringUtil.isEmpty reports as empty leaves the current tip in place, so this
        // method cannot clear the tip.
        if (!StringUtil.isEmpty(tips)) {
            tipsText.setText(tips);
        }
    }

    public void setErrorTipsTextColor(int colorResId) {
        if (tipsText != null) {
            // Takes a colour resource id and resolves it, not a raw ARGB value.
            tipsText.setTextColor(getResources().getColor(colorResId));
        }
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        // Each case only changes what it names. Visibility, tags, background and the root's click
        // listener from an earlier call stay as they were, so for example the icon stays GONE when
        // case 2 follows case 3, since case 2 only sets its background.
        switch (errorType) {
            case 0: //网络断开
                setBackgroundResource(R.color.white);
                icon.setBackgroundResource(R.drawable.error_view_network_disconnected);
                centralButton.setVisibility(GONE);
                refreshButton.setVisibility(VISIBLE);
                refreshButton.setTag(0);
                String tipStr = getResources().getString(R.string.network_disconnected);
                SpannableString spannableString = new SpannableString(tipStr);
                // Shrinks the text from index 6 to the end to 90% size; the network_disconnected
                // string must hold at least 6 characters or setSpan throws.
                spannableString.setSpan(new RelativeSizeSpan(0.9f), 6, tipStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tipsText.setText(spannableString);
                // Giving the root the listener and tag 0 makes a tap anywhere on the panel report
                // code 0 and hide the panel, the same as the refresh button.
                setOnClickListener(this);
                setTag(0);
                break;
            case 1: //请求数据失败
                setBackgroundResource(R.color.white);
                icon.setBackgroundResource(R.drawable.error_view_data_failed);
                centralButton.setVisibility(GONE);
                refreshButton.setVisibility(VISIBLE);
                refreshButton.setTag(0);
                tipStr = getResources().getString(R.string.request_data_failed);
                spannableString = new SpannableString(tipStr);
                // Same shrinking as case 0 but from index 7, so request_data_failed must hold at
                // least 7 characters.
                spannableString.setSpan(new RelativeSizeSpan(0.9f), 7, tipStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tipsText.setText(spannableString);
                setOnClickListener(this);
                setTag(0);
                break;
            case 2: //搜索无结果
                icon.setBackgroundResource(R.drawable.empty_content);
                // The tag 0 is set, but the button is hidden here, so it cannot be tapped in this
                // state.
                centralButton.setTag(0);
                centralButton.setVisibility(GONE);
                tipsText.setText(R.string.search_no_result);
                break;
            case 3: //视频已下架/失效
                setBackgroundResource(R.color.black);
                centralButton.setVisibility(GONE);
                icon.setVisibility(GONE);
                tipsText.setText(R.string.play_tips_video_off_shelf);
                break;
            case 4: //视频已失效
                setBackgroundResource(R.color.black);
                icon.setVisibility(GONE);
                centralButton.setVisibility(GONE);
                refreshButton.setVisibility(VISIBLE);
                setOnClickListener(this);
                // The player cases 4 and 7 swap the refresh image for the player version; the
                // change persists if a later case shows the refresh button again.
                refreshButton.setImageResource(R.drawable.icon_error_player_refresh);
                refreshButton.setTag(0);
                setTag(0);
                tipsText.setText(R.string.play_tips_video_invalid);
                break;
            case 5: //使用流量播放
                icon.setVisibility(GONE);
                centralButton.setText(R.string.play_continue);
                // The centre and left buttons both report 4 (continue) and the right button
                // reports 2 (exit); all of these hide the panel on tap. This case sets no
                // visibility on the three, so updateButtonVisibility decides which pair shows.
                centralButton.setTag(4);

                leftButton.setTag(4);
                leftButton.setText(R.string.play_continue);

                rightButton.setTag(2);
                rightButton.setText(R.string.exit);

                tipsText.setText(R.string.play_tips_using_carrier);
                break;
            case 6: //节目为空
                setBackgroundResource(R.color.black);
                icon.setVisibility(GONE);
                centralButton.setVisibility(GONE);
                // Tag 1 would keep the panel visible on tap, but the button is hidden in this
                // case.
                centralButton.setTag(1);
                centralButton.setText(R.string.back);
                tipsText.setText(R.string.play_program_empty);
                break;
            case 7: //播放器网络异常
                setBackgroundResource(R.color.black);
                centralButton.setVisibility(GONE);
                refreshButton.setVisibility(VISIBLE);
                refreshButton.setImageResource(R.drawable.icon_error_player_refresh);
                refreshButton.setTag(0);
                tipsText.setText(R.string.network_disconnected_video_tips);
                // The central button already has this listener from initViews; this call only sets
                // it again.
                centralButton.setOnClickListener(this);
                setOnClickListener(this);
                setTag(0);
                break;
            case 8: //需要登录

                icon.setVisibility(GONE);
                // Code 5 keeps the panel visible after the login button is tapped, so it stays up
                // while login runs.
                centralButton.setTag(5);
                centralButton.setVisibility(VISIBLE);
                centralButton.setText(R.string.free_login);
                tipsText.setText(R.string.need_login_info);
                break;
            case 9: //地区限制
                setBackgroundResource(R.color.black);
                icon.setVisibility(GONE);
                centralButton.setVisibility(GONE);
                // Cases 9 and 10 hide the refresh button and tag nothing, so they give no click
                // action of their own.
                refreshButton.setVisibility(GONE);
                tipsText.setText(R.string.play_tips_area_error);
                break;
            case 10: //视频失效
                setBackgroundResource(R.color.black);
                icon.setVisibility(GONE);
                centralButton.setVisibility(GONE);
                refreshButton.setVisibility(GONE);
                tipsText.setText(R.string.play_tips_video_invalid);
                break;
            case 11: //频道为空
                icon.setBackgroundResource(R.drawable.error_view_no_playback_data);
                centralButton.setVisibility(GONE);
                setOnClickListener(this);
                tipsText.setText(R.string.play_channel_empty);
                // The root gets tag 0 so a tap on the panel reports a refresh even though the
                // refresh button is not touched here.
                setTag(0);
                break;
            case 12: //播放失效
                setBackgroundResource(R.color.white);
                icon.setBackgroundResource(R.drawable.error_view_no_playback_data);
                centralButton.setVisibility(GONE);
                // The root gets the listener but no tag; taps only act if a previous setErrorType
                // call left a tag on the root.
                setOnClickListener(this);
                tipsText.setText(R.string.play_invalid);
                break;
        }

    }

    public void setErrorViewClickListener(ErrorViewClickListener listener) {
        clickListener = listener;

    }

    public void setCentralButtonStyle(int textColorResId, int backgroundResId) {
        if (centralButton != null) {
            centralButton.setTextColor(getResources().getColor(textColorResId));
            centralButton.setBackgroundResource(backgroundResId);
        }
    }

    @Override
    public void setGravity(int gravity) {
        container.setGravity(gravity);
    }

    /**
     * Only types 4, 5 and 6 are handled; other types leave the buttons as they are. For type 5,
     * portrait shows the left and right buttons and hides the centre one, and landscape does the
     * reverse.
     */
    public void updateButtonVisibility(boolean isPortrait){

        switch (errorType){
            case 4:
                centralButton.setVisibility(GONE);
                leftButton.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                break;
            case 5:
                centralButton.setVisibility(isPortrait? GONE:VISIBLE);

                leftButton.setVisibility(isPortrait? VISIBLE:GONE);
                rightButton.setVisibility(isPortrait? VISIBLE:GONE);
                break;
            case 6:
                centralButton.setVisibility(GONE);
                leftButton.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                break;

            default:
        }
    }

    /**
     * The int passed to onErrorAction is the clicked view's tag, not the errorType set on the
     * panel.
     */
    public interface ErrorViewClickListener {
        /**
         * 0代表 刷新
         * 1代表 返回
         * 2代表 退出
         * 4代表 继续播放
         * 5代表 登录
         */
        void onErrorAction(int position);
    }


}
