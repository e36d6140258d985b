/*
 * Defines what the favourites presenter uses from its view: the host activity, the goods list, the
 * swipe and loading, error and not-logged-in layouts, and the manage toggle. For both the all and
 * the invalid selection it also supplies a base layout, a clickable row, a check box, reminder
 * text and a bracketed count, plus the delete button.
 */
package com.evvolix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    Activity getHostActivity();

    RecyclerView getGoodsList();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getNotLoginLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBase();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCheckboxInvalid();

    TextView getInvalidRemind();

    TextView getInvalidBracket1();

    TextView getInvalidNum();

    TextView getInvalidBracket2();

    LinearLayout getAllBase();

    LinearLayout getAllCbxLayout();

    CheckBox getCheckboxAll();

    TextView getCollectAllRemind();

    TextView getAllBracket1();

    TextView getAllNum();

    TextView getAllBracket2();

    LinearLayout getCollectDelete();
}
