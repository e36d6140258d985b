/*
 * The phone and code fields are read when the login button is clicked and sent in a login request.
 * On success the token and the user's phone, name and logo are saved through LoginChecker, the
 * waiting callback is told once, and the screen closes. On failure the server's message is shown
 * in a toast and the screen stays open.
 */
package com.evvolix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.personal.login.callback.LoginCallback;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.json.JSONObject;

/**
 * Logs in with a phone number and a code, keeps the user with LoginChecker, tells the caller and closes.
 */
public class UserLoginActivity extends BaseActivity {

    /**
     * One static slot shared by all instances: the last caller to set it wins, and it is cleared
     * after it fires.
     */
    private static LoginCallback loginCallback;

    private EditText phone;
    private EditText code;

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phone = (EditText) findViewById(R.id.edit_login_phone);
        code = (EditText) findViewById(R.id.edit_login_code);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the login button gets this listener, so any click here is a login attempt; the
        // field texts go as the phone and code values.
        ApiClient.get(this, "login", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject user = data.optJSONObject("user");
                LoginChecker.saveLogin(UserLoginActivity.this, data.optString("token"), user.optString("phone"),
                        user.optString("name"), user.optString("logo"));
                if (loginCallback != null) {
                    loginCallback.onComplete();
                    // Cleared so that a later login started elsewhere does not call the same
                    // listener again.
                    loginCallback = null;
                }
                finish();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, "phone", phone.getText(), "code", code.getText());
    }
}
