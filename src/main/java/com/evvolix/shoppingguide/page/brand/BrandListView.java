/*
 * Defines what one brand category page exposes: the host activity, its list, swipe and state
 * layouts, its reload button, and the page's id, name, stat and url. BrandListPresenterImpl uses
 * the id as the "cid" of its brands request.
 */
package com.evvolix.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerList();

    int getPageId();

    String getPageName();

    String getPageStat();

    ImageView getBacImage();

    RecyclerView getBacRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    String getPageUrl();
}
