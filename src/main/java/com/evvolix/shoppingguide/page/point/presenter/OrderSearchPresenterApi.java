/*
 * The order search presenter's single entry point, init, wires up the search action.
 */
package com.evvolix.shoppingguide.page.point.presenter;

public interface OrderSearchPresenterApi {

    void init();
}
