/*
 * Base player view that connects a VideoPlayer's callbacks to itself, turns device tilt into
 * activity orientation and fullscreen changes, and picks subtitle tracks. The six observable
 * values set by setLiveDataSources are the shared state: the orientation listener reads and writes
 * them, and onConfigurationChanged keeps landscapeLockState in step with the real orientation.
 * Every read goes through a safe call, so until the sources are set the orientation logic changes
 * no flags. A player comes from createPlayer or bindPlayerListeners, and releasePlayer frees it
 * and clears its listeners. Subtitle cues go to mSubtitleView, whose visibility follows the
 * selected track.
 */
package app.player.view

import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import app.media2.PlayerListener
import app.media2.VideoPlayer
import app.res4.StringIds
import app.state.BaseBindingView
import app.state.ObservableValue
import app.util2.LocaleHelper
import app.util2.LogUtils
import app.util2.StatusBarUtils
import app.util2.ToastHelper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.provider.Settings
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.TextureView
import android.view.View

import com.google.android.exoplayer2.ui.SubtitleView
import com.drabevel.common.bean.SubTitleBean

abstract class BasePlayView(context: Context, attrs: AttributeSet) :
    BaseBindingView(context, attrs),
    PlayerListener.PreparedListener,
    PlayerListener.InfoListener,
    PlayerListener.CompletionListener,
    PlayerListener.ErrorListener,
    PlayerListener.VideoSizeListener,
    PlayerListener.SeekCompleteListener,
    TextureView.SurfaceTextureListener,
    VideoPlayer.AudioFocusListener,
    PlayerListener.CueListener {

    /**
     * Set by createPlayer and cleared by releasePlayer; bindPlayerListeners does not assign it.
     */
    var mPlayer: VideoPlayer? = null
    /**
     * Gets cues from onCues and is shown or hidden by the subtitle methods; while null, those
     * calls do nothing.
     */
    var mSubtitleView: SubtitleView? = null
    private var orientationListener: OrientationEventListener? = null

    /**
     * These six stay null until setLiveDataSources; a null source makes each read or write of it
     * do nothing.
     */
    private var audioModeState: ObservableValue<String>? = null
    private var landscapeLockState: ObservableValue<Boolean>? = null
    private var autoRotateOverride: ObservableValue<Boolean>? = null
    private var fullscreenState: ObservableValue<Boolean>? = null
    private var landscapeLockFlag: ObservableValue<Boolean>? = null
    private var portraitLockFlag: ObservableValue<Boolean>? = null

    var mIsAdVip: Boolean = false

    /**
     * Builds the listener without enabling it; onAttachedToWindow turns it on.
     */
    override fun afterInit() {
        initOrientationListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the listener if a previous detach cleared it.
        if (orientationListener == null) initOrientationListener()
        orientationListener?.enable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The listener is dropped on detach and rebuilt on a later attach, so orientation
        // tracking resumes when the view is attached again.
        orientationListener?.disable()
        orientationListener = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.logDebug("BasePlayView", "onConfigurationChanged :$newConfig")
        // The when block below runs at once, so after 150 ms the runnable sees the updated
        // landscapeLockState and picks the matching status bar style.
        postDelayed({
            if (landscapeLockState?.value == true)
                StatusBarUtils.setupTransparentStatusBar(context, this)
            else
                StatusBarUtils.applyTransparentStatusBar(context, this)
        }, 150)

        // Other orientation values, such as undefined, leave landscapeLockState as it was.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> landscapeLockState?.value = false
            Configuration.ORIENTATION_LANDSCAPE -> landscapeLockState?.value = true
        }
    }

    /**
     * Replaces all six sources in one call; passing null for one turns off the logic that reads
     * it.
     */
    fun setLiveDataSources(
        audioMode: ObservableValue<String>?,
        landscapeLock: ObservableValue<Boolean>?,
        autoRotate: ObservableValue<Boolean>?,
        fullscreen: ObservableValue<Boolean>?,
        landscapeFlag: ObservableValue<Boolean>?,
        portraitFlag: ObservableValue<Boolean>?
    ) {
        audioModeState = audioMode
        landscapeLockState = landscapeLock
        autoRotateOverride = autoRotate
        fullscreenState = fullscreen
        landscapeLockFlag = landscapeFlag
        portraitLockFlag = portraitFlag
    }

    /**
     * Registers this view for every callback the player offers, subtitles and audio focus
     * included.
     */
    fun createPlayer() {
        mPlayer = VideoPlayer().apply {
            setPreparedListener(this@BasePlayView)
            setInfoListener(this@BasePlayView)
            setCompletionListener(this@BasePlayView)
            setErrorListener(this@BasePlayView)
            setVideoSizeListener(this@BasePlayView)
            setSeekCompleteListener(this@BasePlayView)
            setSubtitleListener(this@BasePlayView)
            setFocusListener(this@BasePlayView)
        }
    }

    /**
     * Releases the player first, then removes this view as listener; with no player it does
     * nothing.
     */
    fun releasePlayer() {
        mPlayer?.apply {
            release()
            setPreparedListener(null)
            setInfoListener(null)
            setCompletionListener(null)
            setErrorListener(null)
            setVideoSizeListener(null)
            setSeekCompleteListener(null)
            setSubtitleListener(null)
            setFocusListener(null)
        }
        mPlayer = null
    }

    /**
     * Passes the cue list straight to the subtitle view without filtering.
     */
    override fun onCues(cueGroup: CueGroup) {
        LogUtils.logDebug("BasePlayView", "cues = ${cueGroup.cues}")
        mSubtitleView?.setCues(cueGroup.cues)
    }

    /**
     * Registers the same listeners as createPlayer on a player made elsewhere, leaving mPlayer
     * untouched.
     */
    fun bindPlayerListeners(player: VideoPlayer?) {
        player?.apply {
            setPreparedListener(this@BasePlayView)
            setInfoListener(this@BasePlayView)
            setCompletionListener(this@BasePlayView)
            setErrorListener(this@BasePlayView)
            setVideoSizeListener(this@BasePlayView)
            setSeekCompleteListener(this@BasePlayView)
            setSubtitleListener(this@BasePlayView)
            setFocusListener(this@BasePlayView)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    /**
     * Returning false means the TextureView does not release the SurfaceTexture itself when it is
     * destroyed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    /**
     * The lint suppression allows the fixed portrait request made below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun initOrientationListener() {
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(position: Int) {
                // Reads the system auto-rotate setting on every event, with 0 when it is missing.
                val rotation = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
                // Acts only when system auto-rotate is on (1) and the audio mode is not "audio".
                if (rotation != 1 || audioModeState?.value == "audio") return

                // Assumes the view's context is an Activity; any other context throws a
                // ClassCastException here.
                val activity = context as Activity
                val currentOrientation = activity.requestedOrientation
                val autoRotate = autoRotateOverride?.value
                // A missing fullscreen source counts as not fullscreen.
                val isFullscreen = fullscreenState?.value ?: false

                // Device held upright (top or bottom up)
                if (autoRotate == false && (position in 0..30 || position >= 330 || position in 171..189)) {
                    // The upright case needs autoRotateOverride to be exactly false, not null. In
                    // fullscreen it sets landscapeLockFlag and leaves fullscreen; otherwise it
                    // forces portrait from either landscape.
                    if (isFullscreen) {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || portraitLockFlag?.value == true) {
                            landscapeLockFlag?.value = true
                            fullscreenState?.value = false
                        }
                    } else {
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                            currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        ) {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            fullscreenState?.value = false
                        }
                    }
                } else if (position in 230..310) {
                    // Covers roughly 270 degrees, e.g. position 270; outside fullscreen it
                    // requests normal landscape unless that is already requested.
                    if (isFullscreen) {
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || landscapeLockFlag?.value == true) {
                            portraitLockFlag?.value = true
                            fullscreenState?.value = false
                        }
                    } else {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            fullscreenState?.value = false
                        }
                    }
                } else if (position in 70..120) {
                    // Covers roughly 90 degrees, e.g. position 90, which gives reverse landscape.
                    // Positions in the gaps, such as 45, 150, 200 or 320, match no branch and
                    // change nothing.
                    if (isFullscreen) {
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || landscapeLockFlag?.value == true) {
                            portraitLockFlag?.value = true
                            fullscreenState?.value = false
                        }
                    } else {
                        if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            fullscreenState?.value = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the subtitle view even when there is no player and so no parameters to change.
     */
    fun disableSubtitles() {
        val params = mPlayer?.parameters
        if (params != null) {
            // 3 is the text track type
            mPlayer?.parameters = params.buildUpon()
                .setTrackTypeDisabled(3, true)
                .build()
        }
        setSubtitleViewVisible(false)
    }

    /**
     * Clears any subtitle choice first, then goes through selected beans and text groups in order.
     * The first group whose language equals a selected bean's mLang gets an override and the
     * method returns true. For example, with a selected bean of "fr" and text groups in "en" and
     * "fr", the "fr" group is chosen. With no match, subtitles stay off and it returns false.
     */
    fun selectSubtitleTrack(subTitleBeans: List<SubTitleBean>?): Boolean {
        disableSubtitles()
        subTitleBeans?.forEach { bean ->
            if (bean != null && bean.mIsSelected) {
                mPlayer?.getTrackInfo()?.groups?.forEach { group ->
                    // 3 is the text track type
                    if (group.mediaTrackGroup.type == 3) {
                        // Only the first format in each group is compared.
                        val lang = group.getTrackFormat(0).language
                        LogUtils.logDebug("BasePlayView", "selectSubTitleTrack lang = $lang")
                        if (lang == bean.mLang) {
                            setSubtitleViewVisible(true)
                            val trackGroup = group.mediaTrackGroup
                            LogUtils.logDebug("BasePlayView", "selectSubTitleTrack type = ${trackGroup.type}")
                            val params = mPlayer?.parameters
                            if (params != null) {
                                mPlayer?.parameters = params.buildUpon()
                                    .setOverrideForType(TrackSelectionOverride(trackGroup, 0))
                                    .setTrackTypeDisabled(3, false)
                                    .build()
                                // English locales show the label followed by the language, and
                                // other locales add the subtitle string after it.
                                ToastHelper.showShortToast(
                                    if (LocaleHelper.getLocale(context).language == "en")
                                        "${context.resources.getString(StringIds.subtitle_switched)}${bean.mLang}"
                                    else
                                        "${context.resources.getString(StringIds.subtitle_switched)}${bean.mLang}${context.resources.getString(StringIds.subtitle)}"
                                )
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    fun setSubtitleViewVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden view takes no layout space.
        mSubtitleView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object
}
