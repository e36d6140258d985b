/*
 * Declares what the nine-yuan-nine index page exposes to its logic: the host activity, a fragment
 * manager, the swipe list, view pager, app bar, frame container and custom tab layout, plus the
 * loading and network-error reload views.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 九块九页面视图接口
 */

public interface NineIndexView {


    Activity getHostActivity();

    /**
     * Returns the support-library FragmentManager, the type that support ViewPager fragment
     * adapters take.
     */
    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    ViewPager getViewPager();

    AppBarLayout getAppBarLayout();

    FrameLayout getFrameLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnNetReload();

}
