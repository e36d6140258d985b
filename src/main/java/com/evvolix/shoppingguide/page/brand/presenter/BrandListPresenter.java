package com.evvolix.shoppingguide.page.brand.presenter;

public interface BrandListPresenter {

    void prepare();

    /** @param type 70004 first load (with the loading view), 70001 pull to refresh */
    void loadData(int type);
}
