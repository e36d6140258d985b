package com.evvolix.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;

import org.json.JSONObject;

/**
 * A page of the home tab: the goods of one category (category 0: all goods, the picks page).
 */
public class HomeGoodsListFragment extends BaseFragment {

    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private SwipeToLoadLayout swipe;
    private RecyclerView list;
    private View loading;
    private View error;
    private int page;
    private int total;

    public static HomeGoodsListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        HomeGoodsListFragment fragment = new HomeGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_goods_list, container, false);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        swipe = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        list = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        loading = rootView.findViewById(R.id.linear_loading);
        error = rootView.findViewById(R.id.linear_net_error_reload);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error.setVisibility(View.GONE);
                load(1);
            }
        });
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(activity);
            }
        });
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        View floatBtn = IndexHomeNewFragment.getFloatBtn();
        list.clearOnScrollListeners();
        ListScrollHelper.attach(list, floatBtn, new Runnable() {
            @Override
            public void run() {
                if (page * 20 < total) {
                    load(page + 1);
                }
            }
        });
        ListScrollHelper.setTotal(floatBtn, total);
        if (page == 0) {
            load(1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (isPrepared) {
            load(1);
        }
    }

    private void load(final int p) {
        if (adapter.getItemCount() == 0) {
            loading.setVisibility(View.VISIBLE);
        }
        int cid = getArguments().getInt("cid");
        ApiClient.get(activity, "goods", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                loading.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                page = p;
                total = data.optInt("total");
                adapter.setPage(p, data.optJSONArray("list"));
                ListScrollHelper.setTotal(IndexHomeNewFragment.getFloatBtn(), total);
            }

            @Override
            public void onFailure(String message) {
                loading.setVisibility(View.GONE);
                swipe.setRefreshing(false);
                error.setVisibility(View.VISIBLE);
            }
        }, cid == 0 ? new Object[]{"page", p} : new Object[]{"cid", cid, "page", p});
    }
}
