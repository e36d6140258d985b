/*
 * Hosts the home page: it inflates the page layout, hands itself to IndexNinePresenter, and gives
 * that presenter its navigation list, tab layout, view pager and loading and error views through
 * the NineIndexView getters. inflateViews must run before initData, because initData uses rootView
 * and the static swipeToLoadLayout and appBarLayout that inflateViews stores. initPresenter must
 * also have run before lazyLoad, onRefresh or onNewIntent call the presenter. Several views and
 * the presenter are static fields, so every instance shares them, other classes read them through
 * the static getters, and each new instance overwrites them. Pull-to-refresh is switched on and
 * off by the app bar's scroll offset.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.evvolix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.common.StatusBarUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, NineIndexView {

    // 上拉刷新控件
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Static, so onNewIntent, lazyLoad and onRefresh use whichever presenter initPresenter created
     * last.
     */
    private static IndexNinePresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // 返回顶部按钮
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    // 标题栏底部视图
    private LinearLayout indexNineTopBase;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 断网
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    // 标题导航栏
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    // Tab 切换器内容宿主布局
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    // Tab 切换器
    private CustomTabLayout customTabLayout;
    // 首页内内容部
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    // 拦截返回键操作
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for any key except back; for example KEYCODE_BACK gives false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
    // 滚动偏移量
    public static int scrollOffset = 0;
    /**
     * These static accessors return the float-button views found in initData, and give null until
     * initData has run on some instance.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }
    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
    /**
     * Page to open, taken from an intent in onNewIntent; pendingJump marks it as not yet handed to
     * the presenter.
     */
    private String jumpPage = "";
    private boolean pendingJump = false;

    /**
     * 实例化
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag is kept in the arguments under the key tag, so it survives the fragment being
        // recreated from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both extras must be present; if either is missing the intent is only logged and nothing
        // opens.
        if (intentFromType != null && intentBean != null) {
            jumpPage = intentBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpPage);
            // The flag is set and consumed at once, so jumpToPage runs synchronously here and
            // pendingJump is false again when the method returns.
            if (pendingJump) {
                presenter.jumpToPage(jumpPage);
                pendingJump = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @return ViewPage实例
     */
    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    // 初始化顶部Tab
    @Override
    protected void initData() {
        // The tab layout is inflated with attachToRoot false and then added, so its layout params
        // come from indicatorBase and the view is added exactly once.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14f, 14f);
        customTabLayout.setScrollOffset(5);

        // 禁用下拉刷新事件
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below turns it on when the app bar reports
        // it is fully expanded.
        swipeToLoadLayout.setRefreshEnabled(false);
        // -----------------------------------
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 监听标题栏状态改变，以此判断是否允许上拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses,
                // so refresh is allowed only at the top. For example, an offset of -120 disables
                // it and 0 enables it. The value is also kept in the static scrollOffset.
                scrollOffset = verticalOffset;
                if (scrollOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // -----------------------------------
        isPrepared = true;
        // isPrepared is set just before this call, because lazyLoad does nothing unless both
        // isVisible and isPrepared are true. If the fragment is not yet visible, this call loads
        // nothing.
        lazyLoad();
        // 断网事件
        bindNetErrorSetting();
    }
    // 创建Presenter
    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }
    // 点击监听
    @Override
    public void onClick(View view) {
    }
    // 绑定从网络错误到设置网络事件
    public void bindNetErrorSetting() {
        // Only the go-to-settings text gets a listener here; the reload button is exposed through
        // getBtnNetReload and gets no listener in this class.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调起无网络设置
                NetworkSettingsUtil.openSettings(getActivity());
            }
        });
    }
    // 获取Activity实例
    @Override
    public Activity getHostActivity() {
        return activity;
    }
    // 加载第一页内容（如果内容为空则加载）
    @Override
    protected void lazyLoad() {
        // View 实例及可视条件均为 true 的情况才触发网络数据获取、视图渲染
        if (isVisible && isPrepared) {
            try {
                // 如果页面已经填充好了就不要触发网络请求
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }
    //-----------------------------------------------------------------------------
    // 载入布局
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        indexNineTopBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);

        // 状态栏
        int height = StatusBarUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top bar's content below the status
        // bar.
        indexNineTopBase.setPadding(0, height, 0, 0);

        // Stored in static fields so initData and the static getters can reach them; a later
        // instance replaces them.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPage(getActivity(), "");
    }
    //-----------------------------------------------------------------------------

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
        }
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // Returns the child manager, so fragments added through it are nested in this fragment and
        // follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven @Bind fields through the ViewBinder; the static view fields and the
        // presenter are not cleared here.
        ButterKnife.unbind(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // Only reachable while the app bar is fully expanded, since refresh is enabled only at an
        // offset of 0 or above.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getFrameLayout() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnNetReload() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }


}
