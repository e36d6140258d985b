package com.evvolix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONObject;

/**
 * The paged goods list of a 9.9 tab or gather: 70002/70004 first load with the loading view, 70001 pull, 70003 next page.
 */
class NineGoodsLoader {

    private static final int SIZE = 20;
    private final Activity host;
    private final RecyclerView list;
    private final View floatBtn, loading, error, reload;
    private final SwipeToLoadLayout swipe;
    private final String key;
    private final Object id;
    private int page = 1, total;
    private boolean busy;

    NineGoodsLoader(Activity host, RecyclerView list, View floatBtn, View loading, View error, View reload,
                    SwipeToLoadLayout swipe, String key, Object id) {
        this.host = host;
        this.list = list;
        this.floatBtn = floatBtn;
        this.loading = loading;
        this.error = error;
        this.reload = reload;
        this.swipe = swipe;
        this.key = key;
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void initList() {
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new GoodsListAdapter());
        ListScrollHelper.attach(list, floatBtn, new Runnable() {
            @Override
            public void run() {
                if (!busy && page * SIZE < total) {
                    page++;
                    requestData(70003);
                }
            }
        });
    }

    public void requestData(int type) {
        if (type != 70003) {
            page = 1;
        }
        busy = true;
        loading.setVisibility(type == 70002 || type == 70004 ? View.VISIBLE : View.GONE);
        error.setVisibility(View.GONE);
        ApiClient.get(host, "goods", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                end();
                total = data.optInt("total");
                ((GoodsListAdapter) list.getAdapter()).setPage(page, data.optJSONArray("list"));
                ListScrollHelper.setTotal(floatBtn, total);
            }

            @Override
            public void onFailure(String message) {
                end();
                error.setVisibility(View.VISIBLE);
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData(70002);
                    }
                });
            }
        }, key, id, "page", page, "size", SIZE);
    }

    private void end() {
        busy = false;
        loading.setVisibility(View.GONE);
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }
}
