/*
 * Runs the order search screen: it sets the title bar, wires the back row and the network-settings
 * link, and then hands the search box, submit row and loading views to an OrderSearchPresenter
 * through the OrderSearchView getters. initView calls presenter.init() last, so initPresenter must
 * already have run and the views must already be bound. The remaining lifecycle overrides only
 * call through to the base class, and initData and loadData are empty, so nothing in this class
 * reacts to a search itself.
 */
package com.evvolix.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.evvolix.shoppingguide.page.point.presenter.OrderSearchPresenterApi;
import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.ui.widget.CleanableEditText;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.statusbar.StatusBarTintUtil;

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;//搜索编辑框
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;//搜索提交

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载框
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;//加载框提示语

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;//标题区域

    private OrderSearchPresenterApi presenter;
    /**
     * Only a default; initView overwrites it before setting the title view.
     */
    private String title = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new OrderSearchPresenter(MyOrderSearchActivity.this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // Registers the activity itself, so a tap on the back row arrives in onClick below and
        // closes the screen.
        linear_left_back.setOnClickListener(this);

        StatusBarTintUtil.setStatusBar(this, layout_title, false);

        bindNetSettingClick();

        presenter.init();
    }

    public void finishPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the back row has a case, and clicks from any other view that
        // uses this listener are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finishPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the activity itself as the context for opening the network settings
                // screen.
                NetworkSettingsUtil.openSettings(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getDoSearchLayout() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessage() {
        return custom_dialog_progress_message;
    }

}
