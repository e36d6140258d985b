/*
 * Fetches the user's messages when the screen is created and lists them: each object in the
 * reply's list array becomes a map of its title, text and time, and a SimpleAdapter binds those
 * maps to the message item layout. A failed request shows its message in a toast.
 */
package com.evvolix.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's messages; loading them marks them read at the server.
 */
public class MessageActivity extends BaseActivity implements ApiClient.Callback {

    /**
     * These names are both the keys read from each message object and SimpleAdapter's from-list.
     * Their order must match the view ids passed beside them: title, text, time.
     */
    private static final String[] KEYS = {"title", "text", "time"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        // Runs from BaseActivity.onCreate after initView, and this activity is its own callback,
        // so the reply comes back to onSuccess or onFailure.
        ApiClient.get(this, "messages", this);
    }

    @Override
    public void onSuccess(JSONObject data) {
        JSONArray list = data.optJSONArray("list");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Map<String, String> row = new HashMap<>();
            for (String key : KEYS) {
                // optString gives an empty string for a missing key, so a message without a time
                // still gets a row, with that field blank.
                row.put(key, list.optJSONObject(i).optString(key));
            }
            rows.add(row);
        }
        ((ListView) findViewById(R.id.list_message)).setAdapter(new SimpleAdapter(this, rows, R.layout.item_message,
                KEYS, new int[]{R.id.tv_msg_title, R.id.tv_msg_text, R.id.tv_msg_time}));
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
