/*
 * Runs the video playback screen. It reads content ids and flags from the launching intent and
 * finds the player and detail views. It hands both to a PlayPresenterImpl that loads and plays the
 * content, then passes resume, pause, finish and destroy on to that presenter. It also pauses
 * playback when the last wired or Bluetooth headset goes away, reloads after a local
 * "login_success" broadcast, sets up the cast and share menu items, and shows a favorite-button
 * guide once. finish and onDestroy set presenter to null, so several callbacks check it before
 * use.
 */
package com.drabevel.phone.play;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.base.event.EventBus;
import com.drabevel.phone.base.event.EventListener;
import com.drabevel.phone.report.StatisticsReporter;
import com.drabevel.phone.play.cast.CastManager;
import com.drabevel.phone.play.detail.BaseDetailView;
import com.drabevel.phone.play.detail.CommentInputView;
import com.drabevel.phone.play.detail.PlayVodDetailView;
import com.drabevel.phone.play.media.DFPlayView;
import com.drabevel.phone.ui.widget.guide.GuideBuilder;
import com.drabevel.phone.ui.widget.guide.HighlightShape;
import com.drabevel.phone.ui.widget.guide.component.ViewComponent;
import com.drabevel.phone.util.NetworkUtil;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.StatusBarUtil;

public class PlayActivity extends BaseActivity<BasePlayPresenter> implements EventListener {
    private static final String TAG = "PlayActivity";

    /**
     * Read from the "continue_playing" extra, false when absent, and passed to the
     * PlayPresenterImpl constructor.
     */
    public boolean continuePlaying;
    /**
     * Comes from the "na_latest" extra. Besides going to the presenter, it makes onBackPressed
     * first drop out of full-screen playback before leaving.
     */
    private boolean naLatest;
    /**
     * rootId, mainId, categoryId and subId come from int extras that default to 0, and resetParams
     * zeroes them between intents. rootId and mainId are the ones the presenter receives.
     */
    private int rootId;
    private int mainId;
    private int categoryId;
    private int subId;
    /**
     * Null when the "program_id" extra is missing; resetParams sets it to an empty string between
     * intents.
     */
    private String programId;
    /**
     * Handed to the presenter through setLinkPosition after the presenter is built, and again on
     * every new intent.
     */
    private String linkPosition;

    private DFPlayView playView;
    private BaseDetailView detailView;

    private LinearLayout detailLayout;
    private Toolbar toolbar;
    private CommentInputView commentInputView;
    /**
     * Counts how often the favorite guide has been shown and is kept in preferences under
     * "guide_favorite"; the guide appears only while this is 0.
     */
    private int guideShowCount = 0;

    /**
     * True while a wired or Bluetooth headset is known to be connected. Playback pauses only on a
     * change from true to false, so a disconnect that arrives while this is already false does
     * nothing.
     */
    private boolean headsetConnected;

    /**
     * Both receivers are kept so unregisterReceivers can remove them, and are nulled there so a
     * second call does nothing.
     */
    private BroadcastReceiver headsetReceiver;
    private BroadcastReceiver loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);

        // Start statistics
        StatisticsReporter.sInstance.get().start(DFApplication.getInstance().getApplicationContext());

        // Window.setExitTransition and setEnterTransition exist only from API 21; passing null
        // turns off window content transitions for this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(null);
            getWindow().setEnterTransition(null);
        }

        parseIntent(getIntent());
        initViews();
        initToolbar();

        // Must come after parseIntent and initViews, because the constructor takes the parsed ids
        // and the found views. setLinkPosition is called through the concrete PlayPresenterImpl
        // type.
        presenter = new PlayPresenterImpl(continuePlaying, naLatest, playView, detailView, rootId, mainId, programId, this);
        ((PlayPresenterImpl) presenter).setLinkPosition(linkPosition);

        // The play view is bound to the presenter before loadPlaybackData starts fetching content.
        initPlaybackView();
        initPlaybackData();

        // Check for headset
        headsetConnected = AudioRouteUtil.isWiredHeadsetOn() || AudioRouteUtil.isBluetoothHeadsetOn();
        // The headset state is read before the receivers exist, so the first plug or connection
        // event is compared with the current audio route. ACTION_HEADSET_PLUG is sticky, so
        // registering can replay the last wired state at once.
        registerReceivers();

        StatusBarUtil.setLightStatusBar(getWindow(), false);

        EventBus.getInstance().register(this);

        // Also read again in onNewIntent.
        guideShowCount= PrefUtil.getInt(this, "guide_favorite");
    }

    private void initPlaybackData() {
        presenter.loadPlaybackData();
    }

    private void registerReceivers() {
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.log(TAG, "mHeadsetReceiver, action :" + action);
                // For the wired plug action, the "state" extra is 0 when unplugged and 1 when
                // plugged; an intent without that extra is ignored.
                if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    if (intent.hasExtra("state")) {
                        int state = intent.getIntExtra("state", 0);
                        Logger.log(TAG, "wired state :" + state);
                        // An unplug pauses playback only if a headset was connected and no
                        // Bluetooth headset is still on. For example, pulling the wired plug while
                        // Bluetooth stays connected keeps playback running and leaves
                        // headsetConnected true.
                        if (state == 0 && headsetConnected) {
                            boolean isBluetoothHeadsetOn = AudioRouteUtil.isBluetoothHeadsetOn();
                            if (!isBluetoothHeadsetOn) {
                                presenter.pauseOnUnplug();
                                headsetConnected = false;
                            }
                        } else if (state == 1) {
                            headsetConnected = true;
                        }
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // EXTRA_STATE 0 is BluetoothProfile.STATE_DISCONNECTED, so an intent that
                    // lacks the extra is treated as a disconnect.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    Logger.log(TAG, "bluetooth state :" + state);
                    if (state == 0 && headsetConnected) {
                        boolean isWiredHeadsetOn = AudioRouteUtil.isWiredHeadsetOn();
                        boolean isBluetoothHeadsetOn = AudioRouteUtil.isBluetoothHeadsetOn();
                        Logger.log(TAG, "isWiredHeadsetOn :" + isWiredHeadsetOn + ", isBluetoothHeadsetOn :" + isBluetoothHeadsetOn);
                        // Pauses only when neither a wired nor a Bluetooth headset remains; losing
                        // one of two headsets keeps playback going.
                        if (!isWiredHeadsetOn && !isBluetoothHeadsetOn) {
                            presenter.pauseOnUnplug();
                            headsetConnected = false;
                        }
                    } else if (BluetoothProfile.STATE_CONNECTED == state) {
                        headsetConnected = true;
                    }
                }
            }
        };
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Registered on the activity context and removed in unregisterReceivers, which onDestroy
        // calls.
        registerReceiver(headsetReceiver, headsetFilter);

        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A "login_success" broadcast makes the presenter reload the content.
                if (action.equals("login_success")) {
                    presenter.reload();
                }
            }
        };

        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("login_success");
        // Registered locally, so only broadcasts sent through LocalBroadcastManager in this app
        // process reach loginReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.play_toolbar);
        setSupportActionBar(toolbar);
    }

    private void initPlaybackView() { presenter.bindPlayView(); }

    private void initViews() {
        playView = findViewById(R.id.play_playview);
        playView.switchOrientation(false);

        detailView = findViewById(R.id.play_detail_vod_view);
        detailView.setVisibility(View.VISIBLE);

        // The portrait seek bar belongs to the activity layout and is handed to the play view.
        View seekLayout = findViewById(R.id.playview_protrait_seekbar);
        playView.setSeekLayout(seekLayout);
        detailLayout = findViewById(R.id.play_detail_layout);

        // The comment input is found here and attached to the detail view, which is cast to
        // PlayVodDetailView to do so.
        commentInputView = findViewById(R.id.play_detail_comment_input);
        ((PlayVodDetailView) detailView).setCommentInputView(commentInputView);
    }

    private void parseIntent(Intent intent) {
        // A null intent leaves every field as it was; missing extras fall back to false, 0 or
        // null.
        if (null != intent) {
            continuePlaying = intent.getBooleanExtra("continue_playing", false);
            naLatest = intent.getBooleanExtra("na_latest", false);
            rootId = intent.getIntExtra("root_id", 0);
            mainId = intent.getIntExtra("main_id", 0);
            categoryId = intent.getIntExtra("category_id", 0);
            subId = intent.getIntExtra("sub_id", 0);
            programId = intent.getStringExtra("program_id");
            linkPosition = intent.getStringExtra("link_position");
            // Sets the inherited jumpTag field, which exitPlayer clears before finishing.
            jumpTag = intent.getBooleanExtra("jump_tag", false);
            Logger.log(TAG, "r :" + rootId + ", c :" + categoryId + ", m :" + mainId + ", s :" + subId + ", l :" + linkPosition);
        }
    }

    /**
     * Clears the ids, hides the texture view, then has the presenter release its resources and
     * stop playback.
     */
    private void resetPlayback() {
        resetParams();
        playView.setTextureViewVisible(false);
        if (null != presenter) {
            presenter.releaseResources();
            presenter.stopPlayback();
        }
    }

    /**
     * Only the ids are reset here. The flags and linkPosition are overwritten by the next
     * parseIntent, which sets every field when the intent is not null.
     */
    private void resetParams() {
        rootId = 0;
        categoryId = 0;
        mainId = 0;
        subId = 0;
        programId = "";
    }

    /**
     * Reuses the running activity for new content: it tears down the old playback, parses the new
     * extras, tells the presenter to load the new ids and then reloads. Nothing happens once
     * finish or onDestroy has set presenter to null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(TAG, "onNewIntent");
        if (null != presenter) {
            Logger.log(TAG, "onNewIntent and switch.");
            resetPlayback();
            parseIntent(intent);
            ((PlayPresenterImpl) presenter).setLinkPosition(linkPosition);
            presenter.loadContent(rootId, mainId, programId);
            presenter.reload();
            guideShowCount= PrefUtil.getInt(this, "guide_favorite");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume");
        // Sets a black status bar while playing; onBackPressed can switch it to white.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.black));
        presenter.resumePlayback();
        StatisticsReporter.sInstance.get().resume(DFApplication.getInstance().getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(TAG, "onPause");
        // presenter is null after finish, so the pause is skipped then.
        if (null != presenter) {
            presenter.pausePlayback();
        }
        StatisticsReporter.sInstance.get().pause(DFApplication.getInstance().getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(TAG, "onStop");
    }

    /**
     * Hides the soft keyboard of the window with this token, passing no flags.
     */
    public void hideSoftKeyboard(android.os.IBinder windowToken) {
        ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");

        // Receivers are removed before the presenter is destroyed.
        unregisterReceivers();

        // Without finish(), e.g. on rotation, the presenter and listener are still held here.
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
            // Unregisters from EventBus here only when presenter was still set; finish unregisters
            // on its own path.
            EventBus.getInstance().unregister(this);
        }

        // Stop Statistics
        StatisticsReporter.sInstance.get().stop(DFApplication.getInstance().getApplicationContext());
    }

    private void unregisterReceivers() {
        if (null != headsetReceiver) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
        if (null != loginReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The play view may handle the back press itself; if it does, the activity stays as it is.
        if (playView.handleBackPressed()) {
            return;
        }

        // For naLatest content in full-screen playback, the portrait layout is restored first.
        // Full screen is left, the controls and detail layout are hidden, and the status bar turns
        // light on white. super.onBackPressed still runs afterwards.
        if (naLatest) {
            if (null != presenter && presenter.isFullScreen() && playView.isPlaying()) {
                playView.switchScreen(false);
                playView.setControlsVisible(false);
                detailLayout.setVisibility(View.INVISIBLE);
                StatusBarUtil.setLightStatusBar(getWindow(), true);
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
            }
        }

        super.onBackPressed();
    }

    /**
     * The presenter is destroyed here, not left to onDestroy, so playback stops as soon as the
     * activity is finishing. Afterwards presenter is null.
     */
    @Override
    public void finish() {
        // EventBus is unregistered here whether or not a presenter was left.
        super.finish();
        Logger.log(TAG, "finish");

        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }

        EventBus.getInstance().unregister(this);
    }

    /**
     * Clears the inherited jumpTag, then calls finish, which also destroys the presenter.
     */
    public void exitPlayer() {
        jumpTag = false;
        finish();
    }

    @Override
    public void showAuthDialog(String url) {
        // The url argument is not passed on; NetworkUtil.showLogin opens the login screen.
        NetworkUtil.showLogin(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the cast menu. CastButtonFactory attaches the media route button to its item,
        // and CastManager receives that item.
        getMenuInflater().inflate(R.menu.cast, menu);
        MenuItem mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        CastManager.getInstance().setupMenuItem(mediaRouteMenuItem);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both action views are looked up each time the menu is prepared. The cast view shrinks to
        // 80%, and the share view gets a fresh click listener that calls presenter.share.
        View cast = menu.findItem(R.id.media_route_menu_item).getActionView();
        cast.setScaleX(0.8f);
        cast.setScaleY(0.8f);

        View share = menu.findItem(R.id.media_share).getActionView();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.share();
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can fire many times, but guideShowCount is incremented and saved right
        // after showing. The guide therefore appears once, until the stored value is 0 again.
        if(guideShowCount==0){
            // Inflated against the decor view for layout parameters without being attached; it
            // becomes the component for the favorite-button highlight.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_guide_play,
                    (ViewGroup) getWindow().getDecorView(), false);
            GuideBuilder builder = new GuideBuilder(this);
            builder.setGuideKey("guide_favorite");
            builder.addHighlight(detailLayout.findViewById(R.id.view_favorite), new ViewComponent(view));
            builder.setShape(HighlightShape.Circle);
            builder.applyDefaults();
            builder.show();
            PrefUtil.putInt(this, "guide_favorite", ++guideShowCount);
        }
    }
}
