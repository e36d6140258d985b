/*
 * Lets a 9.9 gather screen set up its goods list with init and then load it with loadData and a
 * load type.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    void init();

    void loadData(int type);
}
