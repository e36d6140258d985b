/*
 * Lets the snap gather screen set up its goods list and request data by load type.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

public interface NineGatherSnapPresenter {

    void initList();

    void requestData(int type);
}
