/*
 * Lets the home-tab presenter reach the host fragment and activity and each widget it fills or
 * toggles: the category pager and tab bar, the sign-in and unread-message indicators, the
 * draggable floating ad with its close button, the error reload panel and the strategy button.
 */
package com.evvolix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.MyGridView;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    Fragment getHostFragment();

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignBaseLinear();

    MyGridView getCategoryGrid();

    LinearLayout getDragFloatView();

    LinearLayout getFloatCloseView();

    ImageView getFloatContentImage();

    Activity getHostActivity();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getErrorReloadBase();

    LinearLayout getIndexStrategyBase();

    LinearLayout getStrategyBtn();
}
