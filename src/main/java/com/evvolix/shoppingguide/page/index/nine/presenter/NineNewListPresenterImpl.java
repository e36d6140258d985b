package com.evvolix.shoppingguide.page.index.nine.presenter;

import com.evvolix.shoppingguide.page.index.nine.NineNewListView;

public class NineNewListPresenterImpl extends NineGoodsLoader implements NineNewListPresenter {

    public NineNewListPresenterImpl(NineNewListView view) {
        super(view.getHostActivity(), view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearLoading(),
                view.getLinearErrorReload(), view.getBtnErrorReload(), null, "tab", view.getTabBean().getId());
    }
}
