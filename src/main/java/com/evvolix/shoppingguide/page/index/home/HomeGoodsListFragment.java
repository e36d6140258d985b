/*
 * One page of the home tab, loading goods through a PagedListLoader over "goods". The request is
 * filtered by "cid" unless the category is 0. initData builds the list, the loader and the
 * refresh, reload and network-settings buttons, then sets isPrepared. lazyLoad reattaches the
 * loader each time the page is shown and loads page 1 only when nothing has loaded yet.
 * onNewIntent reloads once the views are prepared.
 */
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
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.ui.fragment.base.BaseFragment;
import com.evvolix.shoppingguide.util.network.NetworkSettingsUtil;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

/**
 * A page of the home tab: the goods of one category (category 0: all goods, the picks page).
 */
public class HomeGoodsListFragment extends BaseFragment {

    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private RecyclerView list;
    private PagedListLoader loader;

    /**
     * The category id goes into the arguments, so it survives the system re-creating the fragment.
     */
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
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        list = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        int cid = getArguments().getInt("cid");
        // Category 0 sends no cid pair, so the request covers all goods; cid 7 sends cid=7. The
        // float button is shared and taken from IndexHomeNewFragment.
        loader = new PagedListLoader(activity, list, adapter, IndexHomeNewFragment.getFloatBtn(),
                rootView.findViewById(R.id.linear_loading), rootView.findViewById(R.id.linear_net_error_reload), null,
                swipe, null, "goods", cid == 0 ? new Object[0] : new Object[]{"cid", cid});
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingsUtil.openSettings(activity);
            }
        });
        // Marks the views and the loader as ready, which onNewIntent checks before loading.
        isPrepared = true;
    }

    @Override
    protected void lazyLoad() {
        // Drops the scroll listeners left from earlier showings of this page before the loader
        // attaches again.
        list.clearOnScrollListeners();
        loader.attach();
        loader.showTotal();
        // Page 0 means nothing has loaded yet, so only the first showing fetches, and later
        // showings keep the loaded list.
        if (loader.getPage() == 0) {
            load();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Before initData the loader does not exist, so an intent that arrives earlier is ignored.
        if (isPrepared) {
            load();
        }
    }

    private void load() {
        // Always reloads page 1, and shows the loading view only while the list is still empty.
        loader.load(1, adapter.getItemCount() == 0);
    }
}
