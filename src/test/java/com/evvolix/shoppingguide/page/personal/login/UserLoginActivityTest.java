/*
 * Robolectric test that a login with an 11-digit phone but no code is refused with a toast,
 * leaving the screen open and the user logged out.
 */
package com.evvolix.shoppingguide.page.personal.login;

import android.widget.EditText;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends ShopServerTest {

    @Test
    public void refusesEmptyCode() throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800138000");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The text matches the refusal the server's login endpoint sends when the code is not six
        // digits, after the phone has passed its 11-digit check.
        assertEquals("Please enter the 6-digit verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLogin(login));
    }
}
