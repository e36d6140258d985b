/*
 * Turns page and tab events into debug lines through LogUtil, one line per call; nothing leaves
 * the device.
 */
package com.evvolix.shoppingguide.util.analytics;

import android.content.Context;

import com.evvolix.shoppingguide.util.common.LogUtil;

/**
 * Page and tab events, written to the log.
 */
public class AnalyticsUtil {

    public static void trackPage(Context context, String page) {
        // A null context is allowed and only drops the class name from the line.
        LogUtil.debug("page event: " + (context == null ? "" : context.getClass().getSimpleName()) + " " + page);
    }

    public static void trackTab(Context context, String position, String type, String name, String id) {
        // Arguments are joined by single spaces, and a null prints as "null".
        LogUtil.debug("tab event: " + position + " " + type + " " + name + " " + id);
    }
}
