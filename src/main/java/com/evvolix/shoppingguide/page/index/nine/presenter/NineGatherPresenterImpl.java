/*
 * Loads one 9.9 gather's goods through the shared PagedListLoader, which is given the screen's
 * list, loading, error, swipe and float-button views. The gather comes from the starting intent's
 * intent_tag extra, which the 9.9 navigation sets to the gather id.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.nine.NineGatherSnapView;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.evvolix.shoppingguide.util.recycler.PagedListLoader;

/** A 9.9 gather's goods: 70002 first load with the loading view, 70001 pull. */
public class NineGatherPresenterImpl extends PagedListLoader implements NineGatherPresenter {

    public NineGatherPresenterImpl(NineGatherSnapView view) {
        // The trailing arguments pair the names gather and size with the intent's tag and 20.
        super(view.getActivity(), view.getRecyclerGoodsList(), new GoodsListAdapter(), view.getRelativeFloatBtn(),
                view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                view.getSwipeToLoadLayout(), null, "goods",
                "gather", view.getActivity().getIntent().getStringExtra("intent_tag"), "size", 20);
        view.getTvLoadingMessage().setText(R.string.nine_loading);
    }

    @Override
    public void init() {
        initList();
    }

    @Override
    public void loadData(int type) {
        requestData(type);
    }

    public void requestData(int type) {
        // Always loads page 1; the flag is false only for 70001, so 70002 gives true and a pull
        // refresh gives false.
        load(1, type != 70001);
    }
}
