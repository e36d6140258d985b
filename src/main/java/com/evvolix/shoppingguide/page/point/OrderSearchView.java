/*
 * What the order search screen exposes to its presenter: the activity, the order number field, the
 * search button area, and the loading overlay with its text.
 */
package com.evvolix.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvolix.shoppingguide.ui.activity.base.BaseActivity;
import com.evvolix.shoppingguide.ui.widget.CleanableEditText;

public interface OrderSearchView {

    BaseActivity getBaseActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getDoSearchLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();
}
