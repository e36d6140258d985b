/*
 * Robolectric test that the settings screen shows the logged-in phone number and that logging out
 * clears the login and finishes the screen.
 */
package com.evvolix.shoppingguide.page.personal.setting;

import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSettingNewActivityTest extends ShopServerTest {

    @Test
    public void logsOut() throws Exception {
        login("13800138000");
        UserSettingNewActivity a = Robolectric.buildActivity(UserSettingNewActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.tv_setting_phone)).getText().toString());
        a.findViewById(R.id.btn_logout).performClick();
        // Both checks follow the click with no wait, so logout must take effect synchronously.
        assertFalse(LoginChecker.isLogin(a));
        assertTrue(a.isFinishing());
    }
}
