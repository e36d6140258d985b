/*
 * Defines what the brand screen's presenter needs from its view: the activity, the title and
 * top-bar image, the error layout with its reload button, and the tab layout and pager that get
 * filled with category pages.
 */
package com.evvolix.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvolix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.evvolix.shoppingguide.ui.widget.HackyViewPager;
import com.evvolix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface BrandActivityView {

    BaseFgActivity getBaseActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
