/*
 * Declares a frame layout that must also act as a Checkable, leaving isChecked, setChecked and
 * toggle to concrete subclasses.
 */
package com.evvolix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * {@link FrameLayout}实现的Check布局.
 *
 * @see Checkable
 */
public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context) {
        super(context);
    }
}
