/*
 * Lists what a goods-list page gives its presenter: the list and its layout manager, the swipe
 * layout, the round being shown, the empty, loading and network-error views, and the parent page's
 * floating-button, coordinator and app-bar views. IndexDdqNewListFragment implements it. Several
 * of these getters return null when the views are not bound yet or when the parent's view has been
 * destroyed.
 */
package com.evvolix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.model.RushBuyRoundBean;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getRoundTitle();

    String getRoundSubtitle();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getNetErrorLayout();

    LinearLayout getLoadingLayout();

    Button getNetErrorReloadButton();

    Activity getHostActivity();
}
