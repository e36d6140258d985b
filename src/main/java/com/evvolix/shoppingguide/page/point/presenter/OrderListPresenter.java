package com.evvolix.shoppingguide.page.point.presenter;

import android.view.View;

import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.point.OrderListAdapter;
import com.evvolix.shoppingguide.page.point.OrderListView;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONObject;

/**
 * The logged-in user's orders of the page's status, from the server, page by page.
 */
public class OrderListPresenter implements OrderListPresenterApi {

    private static final int LOAD_MORE = 70002;

    private final OrderListView view;
    private final OrderListAdapter adapter = new OrderListAdapter();
    private int page;
    private boolean more;

    public OrderListPresenter(OrderListView view) {
        this.view = view;
    }

    @Override
    public void initLoad() {
        view.getRecyclerView().setAdapter(adapter);
        ListScrollHelper.attach(view.getRecyclerView(), null, new Runnable() {
            @Override
            public void run() {
                if (more) {
                    more = false;
                    loadData(LOAD_MORE);
                }
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int type) {
        final int p = type == LOAD_MORE ? page + 1 : 1;
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiClient.get(view.getHostActivity(), "orders", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!viewsGone()) {
                    page = p;
                    more = p * data.optInt("size") < data.optInt("total");
                    adapter.setPage(p, data.optJSONArray("list"));
                }
            }

            @Override
            public void onFailure(String message) {
                if (!viewsGone()) {
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                }
            }
        }, "status", view.getOrderTab().getStatus(), "page", p);
    }

    /** Ends the loading view and the pull's spinner; true when the page's views are already gone. */
    private boolean viewsGone() {
        if (view.getRecyclerView() == null) {
            return true;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return false;
    }
}
