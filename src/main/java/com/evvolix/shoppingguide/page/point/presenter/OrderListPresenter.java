package com.evvolix.shoppingguide.page.point.presenter;

import com.evvolix.shoppingguide.page.point.OrderListAdapter;
import com.evvolix.shoppingguide.page.point.OrderListView;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

/**
 * The logged-in user's orders of the page's status, from the server, page by page; replies that come after the
 * page's views went are dropped.
 */
public class OrderListPresenter implements OrderListPresenterApi {

    private final PagedListLoader loader;

    public OrderListPresenter(OrderListView view) {
        loader = new PagedListLoader(view.getHostActivity(), view.getRecyclerView(), new OrderListAdapter(), null,
                view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(),
                view.getSwipeToLoadLayout(), null, "orders", "status", view.getOrderTab().getStatus()) {
            @Override
            protected boolean gone() {
                return view.getRecyclerView() == null;
            }
        };
    }

    @Override
    public void initLoad() {
        loader.initList();
    }

    @Override
    public void loadData(int type) {
        loader.load(1, type == 70004);
    }
}
