/*
 * Lists the orders saved on this device and saves new ones. The saved list is one JSON array
 * string under the orders key of a private preferences file. keep rewrites that string, and
 * loadData reads the whole list as page 1.
 */
package com.evvolix.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvolix.shoppingguide.page.point.OrderListAdapter;
import com.evvolix.shoppingguide.page.point.OrderListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The orders kept on this device (those found by order search), newest first, stored as a JSON array in
 * SharedPreferences.
 */
public class OrderLocalPresenter implements OrderListPresenterApi {

    private final OrderListView view;
    private final OrderListAdapter adapter = new OrderListAdapter();

    public OrderLocalPresenter(OrderListView view) {
        this.view = view;
    }

    @Override
    public void initLoad() {
        // Must run before loadData, which fills this adapter.
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void loadData(int type) {
        // The load type is ignored: a first load and a refresh both reread storage and then stop
        // the refresh spinner.
        adapter.setPage(1, read(view.getHostActivity()));
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("order_local", Context.MODE_PRIVATE);
    }

    private static JSONArray read(Context context) {
        try {
            // An empty array is the default when nothing has been saved yet. Stored text that
            // cannot be parsed raises an IllegalStateException.
            return new JSONArray(preferences(context).getString("orders", "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the order first, dropping an older copy of the same number. */
    public static void keep(Context context, JSONObject order) {
        JSONArray old = read(context);
        JSONArray orders = new JSONArray().put(order);
        for (int i = 0; i < old.length(); i++) {
            // Example: with [A, B] stored, keeping a newer copy of B gives [new B, A].
            if (!order.optString("order_no").equals(old.optJSONObject(i).optString("order_no"))) {
                orders.put(old.opt(i));
            }
        }
        preferences(context).edit().putString("orders", orders.toString()).apply();
    }
}
