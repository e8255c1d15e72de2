package com.drabevel.phone.main.trending;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;

/** The DF Trending tab, written from its caller (DFMainActivity): the item to show, its player. */
public class DFTrendingFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private String trendingId;
    private String trendingPos;

    public static final class Companion {
        public DFTrendingFragment newInstance(String trendingId) {
            DFTrendingFragment fragment = new DFTrendingFragment();
            fragment.trendingId = trendingId;
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.df_tab_title)).setText(R.string.trending);
    }

    /** Shows the trending item of the id, at the position. */
    public void refreshWithId(String trendingId, String trendingPos) {
        this.trendingId = trendingId;
        this.trendingPos = trendingPos;
    }

    /** The main screen closes: the playing item stops. */
    public void onActivityDestroy() {
        TrendingPlayer2 player = PlayManager.Instance.getInstance().getCurrentPlayer();
        if (player != null) {
            player.pause();
        }
        PlayManager.Instance.getInstance().setCurrentPlayer(null);
    }
}
