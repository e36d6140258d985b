/*
 * Shows one brand category as a list with a header image, pull-to-refresh, a loading view and a
 * network-error panel. BrandListPresenterImpl does the loading and reads the views and page
 * parameters back through the BrandListView getters. newInstance stores the page parameters as
 * arguments; initData reads them, loads the header image, sets isPrepared and tries lazyLoad.
 * lazyLoad starts a load only when the fragment is visible and prepared and the list has no
 * adapter yet. A pull-to-refresh asks the presenter for another load with a different code.
 */
package com.evvolix.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.evvolix.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.analytics.event.param.StatParamUtil;

/**
 * 品牌列表Fragment
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, BrandListView {

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    /**
     * onRefresh is registered on this layout in initData.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 列表RecyclerView
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // 加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initPresenter and used by lazyLoad and onRefresh, so it must exist before
     * initData runs.
     */
    private BrandListPresenter presenter;


    /**
     * Filled from the arguments in initData, which defaults to -1 for the id and 1 for the index.
     */
    private int pageId;
    private String pageName;
    private int pageIndex;
    /**
     * Holds the string built in initData, not the raw "page_from_stat" argument.
     */
    private String pageStat;
    String pageUrl;
    private int pendingLoad = 0;

    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(getActivity());
            }
        });
    }

    /**
     * 构造函数
     *
     * @param pageId    页面Id
     * @param pageName  页面名称
     * @param pageIndex 排列位置
     * @return Fragment
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int pageIndex, String pageUrl, String pageStat) {
        // The keys must match the ones read in initData and onVisible. A fragment made without
        // this method has no arguments, and initData would then fail on getArguments().
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_url", pageUrl);
        // Stored with putSerializable but read back with getString, which works because the value
        // is a String.
        args.putSerializable("page_from_stat", pageStat);
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the bound fields are set only
        // after this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isPrepared) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisible);
        // initData calls this right after setting isPrepared, so a fragment that is already
        // visible loads at that point.
        if (isVisible && isPrepared) {
            try {
                // A list that already has an adapter is not reloaded here; refreshing goes through
                // onRefresh.
                if (recyclerList.getAdapter() == null) {
                    if (activity != null) {

                        // prepare is called before the first load. The first load passes 70004 and
                        // pull-to-refresh passes 70001.
                        presenter.prepare();

                        presenter.loadData(70004);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化Presenter
     */
    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its BrandListView.
        presenter = new BrandListPresenterImpl(this);
    }

    /**
     * 获取Activity
     *
     * @return Activity
     */
    @Override
    public Activity getHostActivity() {
        // Returns the base class's activity field, the same one lazyLoad checks for null.
        return activity;
    }

    /**
     * 获取列表RecyclerView
     *
     * @return RecyclerView
     */
    @Override
    public BetterRecyclerView getRecyclerList() {
        return recyclerList;
    }

    /**
     * 获取页面id
     *
     * @return int
     */
    @Override
    public int getPageId() {
        return pageId;
    }

    /**
     * 获取页面名称
     *
     * @return String
     */
    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStat() {
        // Returns the built stat string, for example with the position "1" when the page index is
        // 0.
        return pageStat;
    }

    @Override
    public ImageView getBacImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBacRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 获取加载中数据界面
     *
     * @return 加载中数据界面
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * 获取页面链接
     *
     * @return String
     */
    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    /*-------------------------------------
    Implements of View
     --------------------------------------*/

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with its container but not attached; it is stored in rootView.
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The position passed on is one more than the index: index 0 gives "1", and the default
        // index of 1 gives "2".
        pageStat = StatParamUtil.buildFromStat(false, getArguments().getString("page_from_stat"), "" + (pageIndex + 1));
        pageUrl = getArguments().getString("page_url");

        // The placeholder image stays until the image at pageUrl has loaded into img_brand_bac.
        Glide.with(getActivity()).load(pageUrl).placeholder(R.drawable.icon_brand_item_bac1).into(img_brand_bac);

        // isPrepared must be set before lazyLoad, or lazyLoad would skip the load. The refresh
        // listener is attached only after this first attempt.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        setNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // 页面参数为空时重新读取
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown, so they must not be used once the view
        // is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新请求数据
     */
    @Override
    public void onRefresh() {
        // Unlike lazyLoad, this neither checks for an adapter nor calls prepare first.
        presenter.loadData(70001);
    }

    /**
     * Static, so all instances share it: it becomes 1 when any instance pauses and 0 when any
     * instance resumes, and the last call wins.
     */
    public static int visibleFlag = 0;

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

}
