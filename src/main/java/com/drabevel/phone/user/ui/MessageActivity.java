package com.drabevel.phone.user.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.drabevel.phone.R;
import com.drabevel.phone.base.activity.BaseActivity;

/** The DF messages screen, opened by the North America tab's message icon (written from that caller). */
public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_df_tab);
        ((TextView) findViewById(R.id.df_tab_title)).setText(R.string.df_messages);
    }
}
