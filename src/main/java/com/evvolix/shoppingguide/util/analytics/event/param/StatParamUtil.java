package com.evvolix.shoppingguide.util.analytics.event.param;

import android.content.Context;

import com.evvolix.shoppingguide.util.common.LogUtil;

/**
 * Click and column events, written to the log.
 */
public class StatParamUtil {

    public static void reportEvent(Context context, String type, String columnType, String columnName,
                                   String columnId, String extra) {
        LogUtil.debug("event: " + type + " " + columnType + " " + columnName + " " + columnId + " " + extra);
    }

    public static void reportClick(boolean fromPush, String columnName, String columnType) {
        LogUtil.debug("click: " + fromPush + " " + columnName + " " + columnType);
    }

    /**
     * The source of a page: the parent's source and the page's position, joined by "_".
     */
    public static String buildFromStat(boolean fromPush, String parentStat, String position) {
        return (fromPush ? "push_" : "") + (parentStat == null ? "" : parentStat) + "_" + position;
    }
}
