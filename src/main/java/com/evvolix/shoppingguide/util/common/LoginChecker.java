/*
 * Reads and writes the login state in the app's private "login" preferences file; a stored token
 * is what counts as logged in.
 */
package com.evvolix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user: the server's token and the user's phone, name and logo, kept in SharedPreferences.
 */
public class LoginChecker {

    private static SharedPreferences preferences(Context context) {
        // Going through the application context reaches the same file from any screen.
        return context.getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // Only the token's presence counts; its value is not checked.
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", null);
    }

    public static String getUser(Context context, String key) {
        // An unset key gives "" rather than null, so callers can show it directly.
        return preferences(context).getString(key, "");
    }

    public static void saveLogin(Context context, String token, String phone, String name, String logo) {
        // apply changes the in-memory values at once and writes to disk in the background.
        preferences(context).edit().putString("token", token).putString("phone", phone)
                .putString("name", name).putString("logo", logo).apply();
    }

    public static void logout(Context context) {
        // Removes every key, the token included, so isLogin turns false.
        preferences(context).edit().clear().apply();
    }
}
