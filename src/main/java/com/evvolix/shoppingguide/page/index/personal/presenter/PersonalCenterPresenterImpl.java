/*
 * One instance is the click listener for every entry view, the item listener for all three tool
 * grids, and the login callback. Clicks are told apart by comparing the clicked view with the
 * view's getters, and grid clicks read the tool array stored as that grid's tag. Links come from
 * the config object, which starts empty and is replaced by each successful personal/config reply,
 * so a link clicked before a reply arrives is empty and opens nothing. After a login started from
 * here, onComplete reloads the user and the points. Request failures are only logged.
 */
package com.evvolix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.brand.BrandActivity;
import com.evvolix.shoppingguide.page.index.personal.PersonalCenterView;
import com.evvolix.shoppingguide.page.main.MainActivity;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.page.personal.login.callback.LoginCallback;
import com.evvolix.shoppingguide.page.point.MyOrderActivity;
import com.evvolix.shoppingguide.page.point.MyOrderSearchActivity;
import com.evvolix.shoppingguide.page.point.SignInActivity;
import com.evvolix.shoppingguide.ui.widget.MyGridView;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre: the user, the points and today's sign-in, and the page config (activity picture, links,
 * tool grids) from the server.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter, LoginCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private final PersonalCenterView view;
    private final Activity activity;
    private JSONObject config = new JSONObject();

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void initViews() {
        View[] entries = {view.getImgPersonalUserLogo(), view.getTvPersonalLoginRegister(), view.getLinearPersonalSignIn(),
                view.getRelativeSignBase(), view.getLinearToMyOrder(), view.getLinearToCollect(),
                view.getLinearPersonalModulePointInfoRules(),
                view.getLinearPersonalModulePointInfoWithdraw(), view.getLinearPersonalModulePointInfoStore(),
                view.getImgPersonalCenterConfigAct()};
        for (View entry : entries) {
            entry.setOnClickListener(this);
        }
        view.getGridPersonalCenterTkTools().setOnItemClickListener(this);
        view.getGridPersonalCenterActivity().setOnItemClickListener(this);
        view.getGridPersonalCenterTools().setOnItemClickListener(this);
    }

    /**
     * Logo and name open login only when logged out; sign-in and orders go through openLoggedIn;
     * collect switches the main screen to tab 3, where MainActivity places the collect fragment;
     * the three point links open their config URLs.
     */
    @Override
    public void onClick(View v) {
        if (v == view.getImgPersonalUserLogo() || v == view.getTvPersonalLoginRegister()) {
            if (!LoginChecker.isLogin(activity)) {
                toLogin();
            }
        } else if (v == view.getLinearPersonalSignIn() || v == view.getRelativeSignBase()) {
            openLoggedIn(SignInActivity.class);
        } else if (v == view.getLinearToMyOrder()) {
            openLoggedIn(MyOrderActivity.class);
        } else if (v == view.getLinearToCollect()) {
            ((MainActivity) activity).showTab(3);
        } else if (v == view.getLinearPersonalModulePointInfoRules()) {
            openUrl(config.optString("rule_url"));
        } else if (v == view.getLinearPersonalModulePointInfoWithdraw()) {
            openUrl(config.optString("withdraw_url"));
        } else if (v == view.getLinearPersonalModulePointInfoStore()) {
            openUrl(config.optString("store_url"));
        } else {
            // Of the views wired in initViews, only the activity picture reaches this branch.
            openUrl(config.optString("act_url"));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // The grid's tag is the same array showTools built its titles from, so the position
        // indexes straight into it.
        JSONObject tool = ((JSONArray) parent.getTag()).optJSONObject(position);
        String route = tool.optString("route");
        // Three route names open screens; any other route is treated as a URL, and an empty one
        // opens nothing.
        if ("brand".equals(route)) {
            activity.startActivity(new Intent(activity, BrandActivity.class).putExtra("intent_title", tool.optString("title")));
        } else if ("order_search".equals(route)) {
            open(MyOrderSearchActivity.class);
        } else if ("my_order".equals(route)) {
            openLoggedIn(MyOrderActivity.class);
        } else {
            openUrl(route);
        }
    }

    /**
     * Called by UserLoginActivity after a successful login started from toLogin, so the header and
     * points show the new user at once.
     */
    @Override
    public void onComplete() {
        loadUserInfo();
        loadSignInfo();
    }

    @Override
    public void loadUserInfo() {
        // Name and logo come from what LoginChecker stored at login; when logged out, the prompt
        // text returns and Glide drops the image.
        if (LoginChecker.isLogin(activity)) {
            view.getTvPersonalLoginRegister().setText(LoginChecker.getUser(activity, "name"));
            Glide.with(activity).load(LoginChecker.getUser(activity, "logo")).into(view.getImgPersonalUserLogo());
        } else {
            view.getTvPersonalLoginRegister().setText(R.string.personal_login_register);
            Glide.clear(view.getImgPersonalUserLogo());
        }
    }

    @Override
    public void loadSignInfo() {
        // Resets to the empty state first, so a logged-out user, or one waiting for the reply,
        // sees no figures left from before.
        showPoints(new JSONObject());
        if (LoginChecker.isLogin(activity)) {
            ApiClient.get(activity, "points", new Reply() {
                @Override
                public void onSuccess(JSONObject data) {
                    showPoints(data);
                }
            });
        }
    }

    private void showPoints(JSONObject data) {
        // A reply with a balance counts as a user's data, and the empty reset object does not. For
        // the empty object the balance shows 0, both estimates are blank and the sign prompt
        // shows; for balance 120 with signed_today true, it shows 120, the formatted estimates and
        // the signed text, and hides the not-signed reminder.
        boolean user = data.has("balance");
        boolean signed = data.optBoolean("signed_today");
        view.getTvPersonalModulePointInfoNum().setText(String.valueOf(data.optInt("balance")));
        view.getTvPersonalModulePointInfoEstimateThisMonth().setText(user ? activity.getString(
                R.string.personal_estimate_month, data.optDouble("month_estimate")) : "");
        view.getTvPersonalModulePointInfoEstimateToday().setText(user ? activity.getString(
                R.string.personal_estimate_today, data.optDouble("today_estimate")) : "");
        view.getTvSignRemind().setText(signed ? R.string.personal_signed : R.string.personal_sign_in);
        view.getLinearNotSignRemind().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadPageConfig() {
        ApiClient.get(activity, "personal/config", new Reply() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stored first, so every link clicked from now on uses this reply.
                config = data;
                String pic = data.optString("act_pic");
                // An empty act_pic hides the whole activity block.
                view.getLinearPersonalCenterConfigActBase().setVisibility(pic.isEmpty() ? View.GONE : View.VISIBLE);
                Glide.with(activity).load(pic).into(view.getImgPersonalCenterConfigAct());
                showTools(view.getLinearPersonalCenterTkToolsBase(), view.getGridPersonalCenterTkTools(), data.optJSONArray("tk_tools"));
                showTools(view.getLinearPersonalCenterActivityBase(), view.getGridPersonalCenterActivity(), data.optJSONArray("activity"));
                showTools(view.getLinearPersonalCenterToolsBase(), view.getGridPersonalCenterTools(), data.optJSONArray("tools"));
            }
        });
    }

    private void showTools(LinearLayout base, MyGridView grid, JSONArray tools) {
        List<String> titles = new ArrayList<>();
        // A missing array leaves titles empty, which hides the block; the null tag is then never
        // read, because an empty grid has no items to click.
        for (int i = 0; tools != null && i < tools.length(); i++) {
            titles.add(tools.optJSONObject(i).optString("title"));
        }
        // The array is kept on the grid so onItemClick can find the tool behind a position.
        grid.setTag(tools);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        base.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void toLogin() {
        // Static slot in UserLoginActivity that is cleared there after one use, so each login
        // started from here calls back once.
        UserLoginActivity.setLoginCallback(this);
        open(UserLoginActivity.class);
    }

    private void openLoggedIn(Class<?> screen) {
        // Logged-in users go straight to the screen; others are sent to login, and the screen is
        // not opened after they log in.
        if (LoginChecker.isLogin(activity)) {
            open(screen);
        } else {
            toLogin();
        }
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    private void openUrl(String url) {
        // Empty links, such as those absent from the config, are ignored.
        if (!url.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Failures only go to the log, so the views keep what they showed.
     */
    private abstract static class Reply implements ApiClient.Callback {
        @Override
        public void onFailure(String message) {
            LogUtil.error("PersonalCenter-->" + message);
        }
    }
}
