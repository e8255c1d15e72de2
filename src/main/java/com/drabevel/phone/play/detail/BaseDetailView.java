/*
 * Base for the panel under the player that shows a program's detail and reacts to the player's
 * presenter. bindContent stores the detail, copies its root id, metadata and sub data into
 * protected fields, and makes the panel visible. Later calls update parts of that state:
 * onSeriesIndexChanged moves only the index, and onContentDetail replaces the detail and sub data.
 * Almost every other hook is an empty default that a concrete panel overrides for what it shows:
 * likes, favourites, orientation, errors, and the live channel and program callbacks.
 */
package com.drabevel.phone.play.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabevel.phone.base.ui.BaseLayoutView;
import com.drabevel.phone.main.bean.PosterInfo;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;

import java.util.List;

/**
 * The panel below the player: the program's detail (a series' episodes, or a channel's programs).
 * The player's presenter binds the detail and tells it the playing episode and the like and
 * favourite states; the views told here keep the bound detail in the fields below.
 */
public abstract class BaseDetailView extends BaseLayoutView<PlayPresenter> implements View.OnClickListener {
    /** The detail's root (content type, e.g. 3 a drama series, 5 live). */
    protected int contentType;
    /**
     * The playing episode's index, written by bindContent and onSeriesIndexChanged.
     */
    protected int selectedIndex;
    /**
     * May be null after bindContent(index, null); the three fields below are then left holding the
     * previous detail's values.
     */
    protected ContentDetail contentDetail;
    protected MetaData metaData;
    protected List<SubData> subDataList;
    /** The live panel's playing channel (its index in the channel list). */
    protected int currentChannel;

    public BaseDetailView(Context context) {
        super(context);
    }

    public BaseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Routes the base layout's view setup into bindViews, the hook subclasses override to find
     * their views.
     */
    @Override
    protected void initViews() {
        bindViews();
    }

    /** Finds the panel's views (after the layout is inflated). */
    protected void bindViews() {
    }

    public void setPresenter(PlayPresenter presenter) {
        // presenter is the field inherited from BaseLayoutView.
        this.presenter = presenter;
    }

    /** Shows the program's detail, the episode at index playing. */
    public void bindContent(int index, ContentDetail detail) {
        contentDetail = detail;
        selectedIndex = index;
        // With a null detail only contentDetail and selectedIndex change, yet the panel is still
        // shown below.
        if (detail != null) {
            contentType = detail.getRootId();
            metaData = detail.getMetadata();
            subDataList = detail.getSubData();
        }
        onShow();
    }

    /** Playing moved on to the episode at index by itself. */
    public void onSeriesIndexChanged(int index) {
        // Stores the index only; nothing is redrawn here, so a panel that marks the playing
        // episode must override this.
        selectedIndex = index;
    }

    public void onShow() {
        setVisibility(VISIBLE);
    }

    /** The detail couldn't be loaded. */
    public void onFailed(int statusCode, String message) {
    }

    /**
     * Empty in the base; panels that show like counts or favourite marks override these.
     */
    public void setLikeState(boolean liked, int like) {
    }

    public void setFavoriteState(boolean favorite) {
    }

    public void setOrientation(boolean landscape) {
    }

    public void refreshCommentShow() {
    }

    /** The screen resumed (e.g. back from signing in). */
    public void onResumeRefresh() {
    }

    public void onPaused() {
    }

    public void destroy() {
        // Clears the panel's own click listener; clicks on child views are left to subclasses.
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
    }

    public boolean canPlayBack() {
        // The base panel offers no playback of past programs; live panels override this and
        // isPlayBack.
        return false;
    }

    public void setPlayBackTag(boolean selected) {
    }

    public boolean isPlayBack() {
        return false;
    }

    protected void resetView() {
    }

    protected void refreshLayout() {
        requestLayout();
    }

    // ---- the live panel: channels and their programs ----

    public void onVisibilityChanged(boolean isVisible) {
    }

    public void onStateChanged(boolean isPlaying, int playType) {
    }

    public void onChannelChanged(int channelId) {
    }

    public void setChannelData(int channelId, List<PosterInfo> posterList) {
    }

    /** The live channel's detail (its past programs) arrived. */
    public void onContentDetail(int programId, ContentDetail contentDetail) {
        // contentDetail is dereferenced, so it must not be null; contentType, metaData and
        // selectedIndex keep their values from bindContent.
        this.contentDetail = contentDetail;
        subDataList = contentDetail.getSubData();
    }

    public void onProgramSelected(int position) {
    }

    public void onPageHidden() {
    }

    public void onDataReset() {
    }

    public void onDetached() {
    }

    public void showError(int type, String error) {
    }

    public void hideErrorView() {
    }
}
