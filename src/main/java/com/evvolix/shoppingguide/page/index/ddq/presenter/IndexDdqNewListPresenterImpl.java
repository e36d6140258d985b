/*
 * Loads one rush-buy round's goods through a PagedListLoader over "goods", with "round" set to the
 * round's id. initList attaches the adapter and the scroll helper to the list, loadData fetches
 * page 1, and setCurrentPosition passes the position to the loader's follow. gone reports the
 * page's views as lost when the loading layout getter returns null.
 */
package com.evvolix.shoppingguide.page.index.ddq.presenter;

import com.evvolix.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.ListScrollHelper;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final PagedListLoader loader;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
        // The round id is read once here, so each presenter serves a single round.
        loader = new PagedListLoader(view.getHostActivity(), view.getRecyclerGoodsList(), adapter,
                view.getRelativeFloatBtn(), view.getLoadingLayout(), view.getNetErrorLayout(),
                view.getNetErrorReloadButton(), view.getSwipeToLoadLayout(), view.getEmptyBaseLayout(), "goods",
                "round", view.getRoundBean().getId()) {
            /** the page's views went (its page left the pager) before the reply came */
            @Override
            protected boolean gone() {
                return view.getLoadingLayout() == null;
            }
        };
    }

    /** One page only: no paging at the list's end. */
    @Override
    public void initList() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        ListScrollHelper.attach(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), null);
    }

    @Override
    public void loadData(int type) {
        // 70004 marks a first load, with the loading view; any other type reloads page 1 without
        // it.
        loader.load(1, type == 70004);
    }

    @Override
    public void setCurrentPosition(int position) {
        loader.follow(position);
    }
}
