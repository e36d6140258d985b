package com.evvolix.shoppingguide.page.point.presenter;

/**
 * An order list page's loading: initLoad once before the first loadData; loadData(70004) is the first load
 * (with the loading view), 70001 the pull to refresh.
 */
public interface OrderListPresenterApi {

    void initLoad();

    void loadData(int type);
}
