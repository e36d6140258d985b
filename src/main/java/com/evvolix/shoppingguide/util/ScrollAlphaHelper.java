package com.evvolix.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.evvolix.shoppingguide.util.common.StatusBarUtil;

/**
 * Fades a title bar's background in while a page scrolls down its first 100 dp; what the bar holds stays shown.
 */
public class ScrollAlphaHelper {

    public static void applyScrollAlpha(Context context, int y, int oldY, View view) {
        float range = StatusBarUtil.dp2px(100);
        view.getBackground().mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0f, y / range))));
    }
}
