package com.evvolix.shoppingguide.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home tab's saved state: the shown page, "-1" when the tab's views are gone.
 */
public class IndexSP {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("index", Context.MODE_PRIVATE);
    }

    public static void save(String page) {
        if (preferences != null) {
            preferences.edit().putString("page", page).apply();
        }
    }
}
