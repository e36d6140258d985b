/*
 * The favourites' presenter contract: set up the screen once, then load by type.
 */
package com.evvolix.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int type);
}
