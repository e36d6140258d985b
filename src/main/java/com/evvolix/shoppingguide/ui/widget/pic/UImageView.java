/*
 * An ImageView with only the layout-inflation constructor and no behavior of its own.
 */
package com.evvolix.shoppingguide.ui.widget.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UImageView extends ImageView {

    public UImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
