/*
 * Contract of one rush-buy round's goods page: set up, load, and follow a position.
 */
package com.evvolix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    void initList();

    void loadData(int type);

    void setCurrentPosition(int position);
}
