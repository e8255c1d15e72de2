/*
 * On create, requests "messages" as MessageData and, on success, lists each message as a two-line
 * row with the title over the body. A failed request leaves the list empty.
 */
package com.drabevel.phone.user.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.drabevel.phone.R;
import com.drabevel.phone.base.activity.BaseActivity;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.user.bean.MessageData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The DF messages screen, opened by the North America tab's message icon: the server's messages, each a title over its text. */
public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.df_activity_message);
        ApiClient.getInstance().get("messages", MessageData.class, false, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<Map<String, String>> rows = new ArrayList<>();
                // The callback hands back a DFResponse whose result is cast to MessageData. A null
                // message list throws in the loop.
                for (MessageData.MsgListBean item : ((MessageData) ((DFResponse<?>) data).getResult()).getMsgList()) {
                    // Map.of rejects nulls, so a message with no title or body throws here.
                    rows.add(Map.of("title", item.getMessage().getTitle(), "body", item.getMessage().getBody()));
                }
                ((ListView) findViewById(R.id.df_message_list)).setAdapter(new SimpleAdapter(MessageActivity.this, rows,
                        android.R.layout.simple_list_item_2, new String[] {"title", "body"}, new int[] {android.R.id.text1, android.R.id.text2}));
            }

            @Override
            public void onFail(FailBean failBean) {
            }
        }).setTag(toString());
    }
}
