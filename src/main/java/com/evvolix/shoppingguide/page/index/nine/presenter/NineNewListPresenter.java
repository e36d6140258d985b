/*
 * Lets a 9.9 tab page tell its list which pager position it holds, set the list up, and request
 * data by load type.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

public interface NineNewListPresenter {

    void setPage(int page);

    void initList();

    void requestData(int type);
}
