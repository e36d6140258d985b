/*
 * Shows the user's collected goods in a pull-to-refresh list with manage, select-all, invalid-item
 * and delete controls, plus loading, network-error and not-logged-in panels. Inflation pads the
 * top bar by the status bar height, ButterKnife then fills the view fields, and
 * CollectPresenterImpl gets this fragment as its CollectView, through whose getters the views can
 * be reached. initData starts the presenter and runs a first load with one code. Each later
 * visible pass and each pull-to-refresh reloads with a second code. On the first visible pass
 * after setup it also sends a logged-out user to the login screen, once per fragment instance.
 */
package com.evvolix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvolix.shoppingguide.util.common.LoginChecker;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.common.StatusBarUtil;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.page.favorite.CollectView;
import com.evvolix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.evvolix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;

/**
 * isPrepared, isVisible and rootView come from BaseChildFragment; the fragment is its own refresh
 * listener and the CollectView handed to the presenter.
 */
public class IndexCollectFragment extends BaseChildFragment
        implements
        View.OnClickListener,
        OnRefreshListener,
        CollectView {

    /**
     * Overwritten in initData before it is ever shown, so its starting value never reaches the
     * header.
     */
    private String title = "Title";

    /**
     * Found by hand in inflateViews rather than bound, so ButterKnife.unbind does not clear it.
     */
    private LinearLayout topBase;

    /**
     * Set true by the first checkLogin call whatever the login state, which keeps the login screen
     * from opening again on later visible passes.
     */
    private boolean loginChecked = false;

    /**
     * Created in initPresenter; initData, onVisible and onRefresh all call it, so it must be set
     * before any of them runs or they throw NullPointerException.
     */
    private CollectPresenter presenter;

    // Opens the login screen once if the user is not logged in
    private void checkLogin() {
        // Example: a logged-out user sees the fragment twice; the first call starts
        // UserLoginActivity and sets the flag, and the second call does nothing even if the user
        // is still logged out.
        if (!loginChecked) {
            if (!LoginChecker.isLogin(getActivity())) {
                Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(loginIntent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * The tag goes into the arguments bundle under the key "tag", which Android keeps when it
     * re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Getters like this one expose bound views through CollectView; they return null before
     * ButterKnife.bind runs and after onDestroyView.
     */
    @Override
    public CheckBox getCheckboxAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBase() {
        return linear_invalid_base;
    }

    /**
     * Each annotated field is filled by ButterKnife.bind in onCreateView, and must stay
     * non-private so the binder can assign it.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    @Override
    public RecyclerView getGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * The base class builds the view first, and binding runs right after it so all fields are set
     * before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Marks the fragment prepared first so that onVisible and lazyLoad stop returning early, then
     * hooks refresh, blanks the title and calls presenter.init before the first load, which needs
     * the bound views and the presenter already in place.
     */
    @Override
    protected void initData() {
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }


    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Returns at once unless the fragment is both visible and prepared; otherwise it only sets
     * isVisible to true and loads nothing itself.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        } else {
            try {
                isVisible = true;
            } catch (Exception ex) {
                LogUtil.error("IndexFragments-error-->" + ex.toString());
            }
        }
    }

    /**
     * Pads topBase by the status bar height so the top bar starts below it, for example a 72-pixel
     * status bar gives 72 pixels of top padding.
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Before initData isPrepared is false, so early visibility changes do nothing; afterwards each
     * visible pass reloads, runs the one-time login check and tracks the page.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            AnalyticsUtil.trackPage(getActivity(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) LogUtil.debug("IndexPersonalFragment-onInvisible->");
    }

    /**
     * Unbinding after super nulls all bound fields, so anything reaching the views through the
     * getters after this sees null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A pull-to-refresh runs the same load as onVisible; the listener was set in initData.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * Returns null while the fragment is not attached, as getActivity does, so callers must expect
     * that.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }
}
