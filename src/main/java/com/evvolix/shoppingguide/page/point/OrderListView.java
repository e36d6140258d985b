/*
 * What an order list page exposes to its presenters: the host activity, the list and its layout
 * manager, the swipe refresh, the loading and error views, and the tab it shows.
 */
package com.evvolix.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.page.point.bean.OrderTabBean;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface OrderListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * The server-backed presenter sends this tab's status as the filter with each request.
     */
    OrderTabBean getOrderTab();

    String getTabName();

    String getPageFrom();
}
