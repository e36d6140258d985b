/*
 * Shows one tab of an order list in a pull-to-refresh recycler and hands all loading to an
 * OrderListPresenter, which can reach the views and tab data through the OrderListView getters.
 * newInstance packs the tab bean, page index and page source into the arguments; inflateViews
 * reads them back, and onInvisible does so too if tabName is still null. initData sets up the
 * recycler, marks the fragment prepared and calls lazyLoad, which starts the first load only for a
 * visible, prepared, attached fragment whose recycler has no adapter yet. A pull on the refresh
 * layout reaches onRefresh, which loads again.
 */
package com.evvolix.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.point.bean.OrderTabBean;
import com.evvolix.shoppingguide.page.point.presenter.OrderListPresenter;
import com.evvolix.shoppingguide.page.point.presenter.OrderListPresenterApi;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.evvolix.shoppingguide.util.common.LogUtil;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener,
    OnItemClickListener, OrderListView {

  /**
   * This field is static, so every instance of this class shares it. onPause() sets it to 1 and onResume()
   * sets it back to 0.
   */
  public static int paused = 0;

  /**
   * The generated ViewBinder fills these fields in onCreateView, and onDestroyView() sets them back to null.
   * Outside that window they are null.
   */
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerOrderList;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;

  /**
   * Replaced in inflateViews by the page_obj argument; if that argument is absent the cast gives
   * null and the getTabName() call after it throws NullPointerException.
   */
  private OrderTabBean orderTab = new OrderTabBean();//订单状态
  private String tabName;//订单状态名称
  private int pageIndex;//页面级别
  private String pageFrom;//页面来源
  private OrderListPresenterApi presenter;
  private LinearLayoutManager layoutManager;
  private int pageOffset = 0;

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inflateViews(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // With attachToRoot false, container only supplies layout parameters and the view is not added
    // to it here.
    rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
    //获取状态对象
    orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
    //获取状态名字
    tabName = orderTab.getTabName();
    //页面级别
    pageIndex = getArguments().getInt("page_index");
    //页面来源
    pageFrom = getArguments().getString("page_from");
  }

  public void bindNetSettingClick() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NetworkSettingsUtil.openSettings(getActivity());
      }
    });
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (isFirstVisible) {
    }
  }

  @Override
  protected void lazyLoad() {
    LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
    // Both flags are needed: isPrepared becomes true only near the end of initData, so a tab made
    // visible earlier skips loading here and initData's own lazyLoad call catches up.
    if (isVisible && isPrepared) {
      // While the recycler still has no adapter, every visibility change can restart the first
      // load; once an adapter is set, lazyLoad does nothing. getActivity() != null skips a
      // fragment that is not attached.
      if (recyclerOrderList != null && recyclerOrderList.getAdapter() == null
          && getActivity() != null) {
        // initLoad runs before the first loadData; this first load passes 70004, whereas onRefresh
        // passes 70001.
        presenter.initLoad();
        presenter.loadData(70004);
      }
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // A null tabName means inflateViews has not read the arguments yet, so they are read here and
    // the getters return values even when no view was created.
    if (tabName == null) {
      //获取状态对象
      orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
      //获取状态名字
      tabName = orderTab.getTabName();
      pageIndex = getArguments().getInt("page_index");
      //页面来源
      pageFrom = getArguments().getString("page_from");
    }
  }

  @Override
  protected void initData() {
    recyclerOrderList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
    recyclerOrderList.setLayoutManager(layoutManager);
    //RecyclerView分割线
    recyclerOrderList.addItemDecoration(
        new SpaceItemDecoration(getActivity().getApplicationContext(),
            10026, 0));

    // Set before calling lazyLoad, otherwise the isPrepared check there would always skip the
    // first load from this path.
    isPrepared = true;
    // 若该Fragment为可显示状态,执行懒加载方法
    lazyLoad();

    mSwipeToLoadLayout.setOnRefreshListener(this);

    bindNetSettingClick();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  /**
   * Stores the three arguments that inflateViews and onInvisible read back. page_index goes in
   * through putSerializable but is read with getInt. That works while the boxed value stays an
   * Integer.
   */
  public static MyOrderListFragment newInstance(
      OrderTabBean orderTabBean, int pageIndex, String pageFrom) {
    Bundle args = new Bundle();
    args.putSerializable("page_obj", orderTabBean);
    args.putSerializable("page_index", pageIndex);
    args.putString("page_from", pageFrom);
    MyOrderListFragment fragment = new MyOrderListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The bound fields stay null until ButterKnife.bind runs on the view returned by
    // super.onCreateView.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initPresenter() {
    // presenter stays null until this runs, and lazyLoad and onRefresh both call it.
    presenter = new OrderListPresenter(this);
  }

  @Override
  public void onRefresh() {
    presenter.loadData(70001);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the six bound fields after the base class tears down the view, so getters such as
    // getRecyclerView() return null until the view is created again.
    ButterKnife.unbind(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    paused = 1;
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = 0;
  }

  @Override
  public void onNewIntent(Intent intent) {

  }

  @Override
  public Activity getHostActivity() {
    return activity;
  }

  @Override
  public BetterRecyclerView getRecyclerView() {
    return recyclerOrderList;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public LinearLayoutManager getLayoutManager() {
    // Null until initData creates it.
    return layoutManager;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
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
  public OrderTabBean getOrderTab() {
    return orderTab;
  }

  @Override
  public String getTabName() {
    return tabName;
  }

  @Override
  public String getPageFrom() {
    return pageFrom;
  }

}
