/*
 * Hosts the live tab: a play view and a live detail view, both driven by a MainPlayPresenter that
 * is created in onViewCreated. The channel id comes from the arguments set by
 * Companion.newInstance, defaults to empty, and is passed to the presenter along with the two
 * views. Playback follows the fragment lifecycle: resume and pause are forwarded to the presenter,
 * and destroying the view destroys it. Rotating to landscape hides the main activity's bottom bar,
 * and Back while in landscape is routed to the play view.
 */
package com.drabevel.phone.main.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.drabevel.phone.R;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.base.ui.BaseFragment;
import com.drabevel.phone.main.presenter.MainPlayPresenter;
import com.drabevel.phone.play.detail.PlayLiveDetailView;
import com.drabevel.phone.play.media.DFPlayView;

/**
 * The DF Live tab, written from its caller (DFMainActivity): the play view over the live detail
 * view, the channels and their past programs, which its presenter (MainPlayPresenter) loads.
 */
public class LiveFragment extends BaseFragment {
    /**
     * A static holder for the factory, called as LiveFragment.Companion.newInstance(id).
     */
    public static final Companion Companion = new Companion();
    private String channelId = "";
    private boolean subPageShown;
    private MainPlayPresenter presenter;
    private DFPlayView playView;

    public static final class Companion {
        public LiveFragment newInstance(String channelId) {
            LiveFragment fragment = new LiveFragment();
            Bundle args = new Bundle();
            args.putString("channelId", channelId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_live;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // When arguments exist they override any earlier setChannelId call, and a missing key
            // gives "".
            channelId = getArguments().getString("channelId", "");
        }
        playView = view.findViewById(R.id.live_playview);
        playView.switchOrientation(false);
        playView.setSeekLayout(view.findViewById(R.id.playview_protrait_seekbar));
        // The presenter receives the channel id as it stands at this moment; later setChannelId
        // calls do not reach it.
        presenter = new MainPlayPresenter(playView, (PlayLiveDetailView) view.findViewById(R.id.live_detail_view), channelId);
        // The presenter is bound to the play view before loading begins.
        presenter.bindPlayView();
        presenter.loadPlaybackData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set in onViewCreated, which runs before onResume in the fragment lifecycle.
        presenter.resumePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void showVolumeControl() {
    }

    public void showShareDialog() {
    }

    /** The player turned to full screen covers the tabs; DFMainActivity handles the turn itself. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ((DFMainActivity) requireActivity()).setBottomBarVisible(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    /** Back in full screen leaves it (DFPlayView.handleBackPressed), as on the player's own screen. */
    public boolean isSubPageShown() {
        // && binds before ||, so this is true while the flag is set, or while the tab is visible
        // and the player is in landscape.
        return subPageShown || isVisible() && playView.isLandscape();
    }

    public void closeSubPage() {
        // Clears the flag and lets the play view handle Back.
        subPageShown = false;
        playView.handleBackPressed();
    }
}
