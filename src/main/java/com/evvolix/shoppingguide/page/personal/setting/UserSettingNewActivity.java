/*
 * Shows the logged-in user's phone with a logout button, or a not-logged-in label with the button
 * hidden. Logging out closes the screen.
 */
package com.evvolix.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.util.common.LoginChecker;

/**
 * Settings: the logged-in phone and the logout button.
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView tvPhone = (TextView) findViewById(R.id.tv_setting_phone);
        View btnLogout = findViewById(R.id.btn_logout);
        // The click listener is set only when logged in, and the button is removed otherwise, so
        // onClick can run only for a logged-in user.
        if (LoginChecker.isLogin(this)) {
            tvPhone.setText(LoginChecker.getUser(this, "phone"));
            btnLogout.setOnClickListener(this);
        } else {
            tvPhone.setText(R.string.not_login);
            btnLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        LoginChecker.logout(this);
        finish();
    }
}
