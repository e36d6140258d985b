/*
 * Shows a titled goods list whose data NineGatherPresenterImpl loads, reaching the list, float
 * buttons and loading and error views through the NineGatherSnapView getters. The title and page
 * tag come from the launching intent's intent_title and intent_tag extras. initPresenter must
 * create the presenter before loadData or onRefresh use it. loadData runs the first load only
 * while the list has no adapter, and pull-to-refresh reloads through onRefresh.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.evvolix.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.statusbar.StatusBarTintUtil;

/**
 * 商品列表
 */

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineGatherSnapView {

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * initView replaces this with the intent_title extra even when that extra is absent, in which
     * case it becomes null.
     */
    private String title = "Title";
    // 更多商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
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
    // 断网悬浮视图
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 全屏加载视图
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    private NineGatherPresenter nineGatherPresenter;

    // 初始化控件
    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");

        // 上拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 返回按钮
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        // 断网事件
        bindNetErrorSetting();
        // ll_title_bar must already be bound here, or the status bar call receives null.
        StatusBarTintUtil.setStatusBar(this, ll_title_bar, true);
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    // 返回Activity实例
    @Override
    public Activity getActivity() {
        // Returns the activity itself, so code holding only the view interface can get a context.
        return this;
    }
    // 返回SwipeToLoadLayout
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }
    // 返回RecyclerGoodsList
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }
    // 返回悬浮主体
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }
    // 返回悬浮页码指示
    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }
    // 当前页码
    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }
    // 总共页码
    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }
    // 返回顶部
    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
    // 刷新监听
    @Override
    public void onRefresh() {
        // A pull refresh requests with 70001, while the first load in loadData uses 70002.
        nineGatherPresenter.loadData(70001);
    }
    // 重载按钮
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }
    // 获取布局ID
    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }
    //创建 Presenter
    @Override
    public void initPresenter() {
        nineGatherPresenter = new NineGatherPresenterImpl(this);
    }

    // 加载页面
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    protected void loadData() {
        // The adapter check makes the first load happen once. init is called before the first
        // request, and with an adapter already set nothing is reloaded.
        if (recyclerGoodsList.getAdapter() == null) {
            nineGatherPresenter.init();
            nineGatherPresenter.loadData(70002);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener in initView; any other id falls
        // through the switch and does nothing.
        switch (v.getId()) {
            // 左侧返回
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPageTag() {
        // The tag is the intent_tag extra after an underscore, so abc gives _abc; with the extra
        // missing, string concatenation yields _null.
        pageTag = "_"+intent.getStringExtra("intent_tag");
    }

    // 加载提示文字
    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
    // 绑定从网络错误到设置网络事件
    public void bindNetErrorSetting() {
        // Opens the system network settings from the offline view; the reload button is exposed
        // through getBtnErrorReload and gets no listener in this class.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调起无网络设置
                NetworkSettingsUtil.openSettings(NineGatherGoodsListActivity.this);
            }
        });
    }
}
