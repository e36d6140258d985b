package com.evvolix.shoppingguide.page.index.nine.presenter;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.index.nine.NineGatherSnapView;

public class NineGatherPresenterImpl extends NineGoodsLoader implements NineGatherPresenter {

    public NineGatherPresenterImpl(NineGatherSnapView view) {
        super(view.getActivity(), view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearLoading(),
                view.getLinearErrorReload(), view.getBtnErrorReload(), view.getSwipeToLoadLayout(), "gather",
                view.getActivity().getIntent().getStringExtra("intent_tag"));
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
}
