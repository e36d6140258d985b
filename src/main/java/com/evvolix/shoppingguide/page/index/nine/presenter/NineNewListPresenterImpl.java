package com.evvolix.shoppingguide.page.index.nine.presenter;

import com.evvolix.shoppingguide.page.index.nine.NineNewListView;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

/** A 9.9 tab's goods: 70004 first load with the loading view, 70001 pull. */
public class NineNewListPresenterImpl extends PagedListLoader implements NineNewListPresenter {

    public NineNewListPresenterImpl(NineNewListView view) {
        super(view.getHostActivity(), view.getRecyclerGoodsList(), new GoodsListAdapter(), view.getRelativeFloatBtn(),
                view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(), null, null, "goods",
                "tab", view.getTabBean().getId(), "size", 20);
    }

    /** Called each time the page shows: the shared float button follows this list. */
    @Override
    public void setPage(int position) {
        follow(position);
    }

    @Override
    public void requestData(int type) {
        load(1, type != 70001);
    }
}
