/*
 * Shows the personal center screen as a child fragment whose bound widgets are handed out through
 * getters to a presenter that receives this fragment as its PersonalCenterView. inflateViews
 * inflates the layout and sizes two top spacer views to the status bar height, and onCreateView
 * binds the annotated fields onto the view the base class returns. initData then hooks up the
 * settings click, lets the presenter set up its views and installs a scroll listener for the top
 * spacer and title bar. Each time the fragment becomes visible, onVisible has the presenter reload
 * user, page config and sign-in data and records a page view.
 */
package com.evvolix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.evvolix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.evvolix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvolix.shoppingguide.ui.widget.MyGridView;
import com.evvolix.shoppingguide.ui.widget.NotifyingScrollView;
import com.evvolix.shoppingguide.ui.widget.pic.UImageView;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.ScrollAlphaHelper;
import com.evvolix.shoppingguide.util.common.StatusBarUtil;

/**
 * Serves both as the click listener for the settings row and as the PersonalCenterView handed to
 * the presenter, so each getter below simply returns one bound field.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;

    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    /**
     * Declared as UImageView, so the layout element behind this id must be that widget for binding
     * to succeed.
     */
    @Bind(R.id.img_personal_center_config_act)
    UImageView img_personal_center_config_act;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Assigned only in initPresenter. initData dereferences it without a check, while onVisible
     * tests it for null first.
     */
    private PersonalCenterPresenter presenter;
    /**
     * Status bar spacer views, looked up by hand in inflateViews rather than bound, and resized
     * there. topBase is also passed to the scroll helper along with the title bar.
     */
    View topBase, topBase1;

    /**
     * 初始化顶部导航栏（状态栏模式下）
     */
    private void setTopBaseHeight(int statusBarHeight) {
        // One LayoutParams instance is given to both spacers, so they always end up the same size:
        // full parent width and statusBarHeight tall. For example, a status bar height of 72 gives
        // both views a height of 72.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        lp.width = RelativeLayout.LayoutParams.FILL_PARENT;
        // This replaces the FILL_PARENT height given to the constructor, so the spacers are only
        // as tall as the status bar.
        lp.height = statusBarHeight;
        topBase.setLayoutParams(lp);
        topBase1.setLayoutParams(lp);
    }

    /**
     * 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code is compared and event is not consulted. Any key other than back
        // returns true, whether the event is a press or a release.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 初始化滚动事件监听
     */
    private void initScrollListener() {
        // Replaces any listener set earlier on this scroll view. It can only run after binding,
        // since scrollPersonal is null before that.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The current and previous vertical offsets go to the helper once for the spacer
                // and once for the title bar, so both views are updated from the same scroll step.
                ScrollAlphaHelper.applyScrollAlpha(activity, y, oldY, topBase);
                ScrollAlphaHelper.applyScrollAlpha(activity, y, oldY, linear_personal_title_base);
            }
        });
    }

    /**
     * 跳转至设置页面
     */
    private void openUserSetting() {
        // 跳转设置页
        Intent settingIntent = new Intent(activity, UserSettingNewActivity.class);
        // Started from the activity field kept by the base fragment, so the fragment must be
        // attached when the settings row is clicked.
        activity.startActivity(settingIntent);
    }

    /**
     * Stores tag in the arguments bundle under the key "tag". Using setArguments lets the value
     * survive when the system recreates the fragment.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UImageView getImgPersonalCenterConfigAct() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getLinearPersonalCenterTkToolsBase() {
        return this.linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getGridPersonalCenterTools() {
        return this.grid_personal_center_tools;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by BaseChildFragment rather than calling getActivity().
        return super.activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so that view must contain every id
        // the binder requires.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void initData() {
        // Only the settings row gets this fragment as its click listener here, which is why
        // onClick handles a single id.
        linear_personal_to_setting.setOnClickListener(this);
        // presenter must already be set by initPresenter, or this line throws
        // NullPointerException. It runs after binding, so the views are available through the
        // getters by this point.
        presenter.initViews();
        initScrollListener();
        // isPrepared is set before lazyLoad so that its isVisible && isPrepared check can pass
        // when the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public TextView getTvPersonalModulePointInfoNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public MyGridView getGridPersonalCenterTkTools() {
        return this.grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getLinearPersonalCenterActivityBase() {
        return this.linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getGridPersonalCenterActivity() {
        return this.grid_personal_center_activity;
    }

    @Override
    public LinearLayout getLinearPersonalCenterToolsBase() {
        return this.linear_personal_center_tools_base;
    }

    @Override
    public ImageView getImgPersonalUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when both flags are set, that is, once initData has run and the
        // fragment is visible; otherwise the call does nothing.
        if (isVisible && isPrepared) {
            try {
                isVisible = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters, and attaching the
        // returned view is left to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Both spacers must be found before setTopBaseHeight, which dereferences them.
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(statusBarHeight);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The three loads are issued again on every visible transition, not just the first one.
        // The null check covers a visibility change that arrives before initPresenter has run.
        if (isVisible) {
            if (presenter != null) {
                presenter.loadUserInfo();
                presenter.loadPageConfig();
                presenter.loadSignInfo();
            }
            // The page-view record is sent on every visible transition, even while presenter is
            // still null.
            AnalyticsUtil.trackPage(activity, "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
    }

    @Override
    public TextView getTvPersonalLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getTvSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind runs after super.onDestroyView and nulls every bound field, so any getter called
        // after this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getLinearPersonalSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getLinearNotSignRemind() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getTvNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getLinearPersonalPointInfo() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public void onClick(View view) {
        // Any id other than the settings row falls through with no action.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getLinearPersonalModulePointInfoStore() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getTvPersonalModulePointInfoEstimateToday() {
        return tv_personal_module_point_info_estimate_today;
    }

    @Override
    public LinearLayout getLinearPersonalGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getLinearToMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getLinearToCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getLinearToFootprint() {
        return linear_to_footprint;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
        }
    }

    @Override
    public LinearLayout getLinearPersonalCenterConfigActBase() {
        return linear_personal_center_config_act_base;
    }
}
