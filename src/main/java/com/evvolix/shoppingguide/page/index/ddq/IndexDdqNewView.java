/*
 * Lists the host activity, the child fragment manager, and the tab, pager, loading and
 * network-error views that the page container gives its presenter; IndexDdqNewFragment supplies
 * them from its bound fields.
 */
package com.evvolix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RelativeLayout getTabBarBackground();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getNetErrorLayout();

    Button getNetErrorReloadButton();
}
