package com.evvolix.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private int total;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        ListScrollHelper.attach(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), null);
    }

    @Override
    public void loadData(int type) {
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getNetErrorLayout().setVisibility(View.GONE);
        ApiClient.get(view.getHostActivity(), "goods", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!done()) {
                    return;
                }
                JSONArray list = data.optJSONArray("list");
                adapter.setPage(1, list);
                total = data.optInt("total");
                ListScrollHelper.setTotal(view.getRelativeFloatBtn(), total);
                view.getEmptyBaseLayout().setVisibility(list.length() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if (!done()) {
                    return;
                }
                view.getNetErrorLayout().setVisibility(View.VISIBLE);
                view.getNetErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70004);
                    }
                });
            }
        }, "round", view.getRoundBean().getId());
    }

    /** false when the page's views went (its page left the pager) before the reply came */
    private boolean done() {
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return true;
    }

    /** The shared float button follows this list when its page shows: position 1 is the list's top. */
    @Override
    public void setCurrentPosition(int position) {
        final View floatBtn = view.getRelativeFloatBtn();
        floatBtn.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        ListScrollHelper.setTotal(floatBtn, total);
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerGoodsList().scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }
}
