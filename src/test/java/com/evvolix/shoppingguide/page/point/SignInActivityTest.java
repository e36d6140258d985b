/*
 * Robolectric test that a logged-in user can sign in once a day: the state line moves from 120
 * points unsigned to 130 signed, and a second press is refused.
 */
package com.evvolix.shoppingguide.page.point;

import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends ShopServerTest {

    @Test
    public void signsInOncePerDay() throws Exception {
        login("13800138000");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView state = a.findViewById(R.id.tv_sign_state);
        waitUntil(() -> state.getText().toString().equals("120 points · not signed in today"));
        a.findViewById(R.id.btn_sign).performClick();
        // The rise from 120 to 130 is the sign_in amount the server adds from its data file.
        waitUntil(() -> state.getText().toString().equals("130 points · signed in today"));
        a.findViewById(R.id.btn_sign).performClick();
        // The server refuses a second sign-in on the same date with code 409 and this message,
        // shown as a toast.
        waitUntil(() -> "Already signed in today".equals(ShadowToast.getTextOfLatestToast()));
    }
}
