/*
 * Shows the points balance and whether today's sign-in is done, and signs in when the button is
 * pressed. The initial points request and every sign request use this activity as their callback,
 * so both kinds of reply are read the same way, from their signed_today and balance fields.
 */
package com.evvolix.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;

import org.json.JSONObject;

/**
 * Points balance and today's sign-in; the button signs in (once a day, the server refuses a second time).
 */
public class SignInActivity extends BaseActivity implements ApiClient.Callback {

    private TextView tvState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvState = (TextView) findViewById(R.id.tv_sign_state);
        findViewById(R.id.btn_sign).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ApiClient.get(this, "points", this);
    }

    @Override
    public void onClick(View v) {
        // Uses the same callback as loadData, so the sign reply updates the label in place.
        ApiClient.get(this, "sign", this);
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The balance fills the format slot of either string. A missing field reads as false or 0.
        tvState.setText(getString(data.optBoolean("signed_today") ? R.string.sign_done : R.string.sign_not,
                data.optInt("balance")));
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
