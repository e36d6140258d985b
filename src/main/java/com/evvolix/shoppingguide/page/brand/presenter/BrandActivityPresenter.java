/*
 * The brand screen's presenter contract: one call loads its categories.
 */
package com.evvolix.shoppingguide.page.brand.presenter;

public interface BrandActivityPresenter {

    void loadData();
}
