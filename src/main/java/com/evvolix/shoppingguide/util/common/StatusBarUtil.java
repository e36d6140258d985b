/*
 * Converts sizes for layout using the system Resources: the status bar's height and dp to pixels.
 */
package com.evvolix.shoppingguide.util.common;

import android.content.res.Resources;

public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds to nearest; for example, 100 dp at density 1.5 gives
        // 150 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
