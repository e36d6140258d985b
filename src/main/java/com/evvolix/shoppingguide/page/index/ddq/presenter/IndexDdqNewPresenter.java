/*
 * Contract of the rush-buy screen: one call loads its rounds.
 */
package com.evvolix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewPresenter {

    void loadData();
}
