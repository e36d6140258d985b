/*
 * Hosts the brand screen: a title bar, a tab strip inflated into a frame, a view pager and a
 * network-error panel. Loading is handed to a BrandActivityPresenterImpl, which gets this activity
 * and reads the views back through the BrandActivityView getters at the end of the class. onCreate
 * looks up the views that are not annotation-bound and pads the top layouts for the status bar.
 * initView builds the tabs, reads the title extra, starts the presenter and wires the back and
 * settings clicks. The presenter has to exist before initView runs.
 */
package com.evvolix.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.evvolix.shoppingguide.page.brand.presenter.BrandActivityPresenterImpl;
import com.evvolix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.evvolix.shoppingguide.util.common.StatusBarUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.analytics.AnalyticsUtil;
import com.evvolix.shoppingguide.util.statusbar.StatusBarTintUtil;

public class BrandActivity extends BaseFgActivity implements BrandActivityView {

    /**
     * Found with findViewById in onCreate rather than bound by annotation, and public so that
     * getViewPager and outside code can reach it.
     */
    public HackyViewPager viewPager;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Replaced in initView by the "intent_title" extra; it becomes null if the intent has no such
     * extra.
     */
    private String title = "Title";
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Null until initView finds it inside the inflated tab layout, so getTabLayout returns null
     * before that.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * These float-button views are found by id in onCreate and are not annotation-bound.
     */
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private RelativeLayout floatBtnLayout;

    /**
     * Created in initPresenter; initView calls loadData on it, so initPresenter must have run
     * before initView.
     */
    private BrandActivityPresenter presenter;

    /**
     * Only the settings text gets a listener here; the reload button is handed out through
     * getErrorReloadButton.
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(BrandActivity.this);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotation-bound fields must already be bound when super.onCreate returns, because
        // llTitleBar and the top layouts are used a few lines below.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        StatusBarTintUtil.setStatusBar(this, llTitleBar, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 顶部布局高度加上状态栏高度
            int mStatusHeight = StatusBarUtil.getStatusBarHeight();
            // Both casts require the two views to sit directly in a RelativeLayout. The += only
            // works on a fixed pixel height: for example 150 plus a 63 status bar gives 213, but
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) would turn into a meaningless size.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams.height += mStatusHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            layoutParams1.height += mStatusHeight;
            img_top_bar.setLayoutParams(layoutParams1);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tab layout is inflated with tab as parent but not attached, so its layout params
        // come from tab; addView then attaches it once.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // The search runs inside tab, so it finds only the view that was just inflated.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        title = intent.getStringExtra("intent_title");

        // Called after tabLayout is set, because the presenter can read it through getTabLayout.
        presenter.loadData();

        // Clicks are sent to onClick below, which handles this id only.
        linear_left_back.setOnClickListener(this);

        setNetErrorListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenterImpl(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button does anything; any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is tracked with an empty name on each resume.
        AnalyticsUtil.trackPage(getApplicationContext(), "");
    }


    /*-------------------------------------
    Implements of View
     --------------------------------------*/

    @Override
    public BaseFgActivity getBaseActivity() {
        // The getters below give the presenter the views bound or found above; tabLayout and
        // viewPager can still be null if they are read before initView or onCreate has set them.
        return this;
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
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

}
