package com.drabevel.phone.main.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;

/** The DF Live tab, written from its caller (DFMainActivity): the channel to show, its sub page. */
public class LiveFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    private String channelId = "";
    private boolean subPageShown;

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
        return R.layout.fragment_df_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId", "");
        }
        ((TextView) view.findViewById(R.id.df_tab_title)).setText(R.string.live);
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

    public boolean isSubPageShown() {
        return subPageShown;
    }

    public void closeSubPage() {
        subPageShown = false;
    }
}
