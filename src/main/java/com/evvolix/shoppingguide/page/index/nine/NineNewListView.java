/*
 * Lists what the newest-list presenter needs from a tab page: the host activity, the list, the tab
 * bean and source tag, the floating buttons, a scroll container for load status, and the error and
 * loading views. NineNewListFragment implements it.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvolix.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.evvolix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 【最新】-列表页面视图接口
 */

public interface NineNewListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    NineNewTabBean getTabBean();

    String getFromStat();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    NestedScrollView getScrollLoadStatus();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

}
