package com.drabevel.phone.main.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.ui.BaseFragment;

/** The DF Mine tab, written from its caller (DFMainActivity). */
public class MineFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_df_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.df_tab_title)).setText(R.string.mine);
    }
}
