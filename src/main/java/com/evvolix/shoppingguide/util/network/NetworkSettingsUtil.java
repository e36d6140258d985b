/*
 * Sends the user to the system wireless settings screen from any context.
 */
package com.evvolix.shoppingguide.util.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetworkSettingsUtil {

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
