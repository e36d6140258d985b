/*
 * Robolectric test of the personal center fragment, first as a guest and then after logging in a
 * phone number with the shop server. As a guest, the avatar, the my-order row and the third tool
 * all lead to the login screen, and settings open without login. Scrolling away and back leaves
 * the title bar fully opaque. After login a fresh host and fragment load the user's name, points
 * and estimates, and the same my-order row and first tool open their own screens.
 */
package com.evvolix.shoppingguide.page.index.personal;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.page.brand.BrandActivity;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.evvolix.shoppingguide.page.point.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest extends ShopServerTest {

    /**
     * Reads the text of a TextView under root; any other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View show(AppCompatActivity host) {
        IndexPersonalCenterFragment f = IndexPersonalCenterFragment.newInstance("tag");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // commitNow attaches synchronously, so getView is already non-null here.
        return f.getView();
    }

    @Test
    public void showsUserPointsAndTools() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final View root = show(host);
        final GridView tools = (GridView) root.findViewById(R.id.grid_personal_center_tk_tools);
        waitUntil(() -> tools.getCount() == 3);
        assertEquals("Log in / Register", text(root, R.id.tv_personal_login_register));
        root.findViewById(R.id.img_personal_user_logo).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.linear_to_my_order).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tools.performItemClick(null, 2, 2);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Scrolling to 300 and back to 0 must restore the title bar's alpha to exactly 1, checked
        // with zero tolerance.
        root.findViewById(R.id.scroll_personal).scrollTo(0, 300);
        root.findViewById(R.id.scroll_personal).scrollTo(0, 0);
        assertEquals(1f, root.findViewById(R.id.linear_personal_title_base).getAlpha(), 0f);
        root.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login("13800138000");
        // A new host and fragment are built after login rather than reusing the guest page.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final View page = show(host);
        final GridView grid = (GridView) page.findViewById(R.id.grid_personal_center_tk_tools);
        waitUntil(() -> !text(page, R.id.tv_personal_module_point_info_estimate_today).isEmpty()
                && grid.getCount() == 3);
        // The server names a user "User " plus the last four phone digits, so 13800138000 gives
        // User 8000.
        assertEquals("User 8000", text(page, R.id.tv_personal_login_register));
        assertEquals("120", text(page, R.id.tv_personal_module_point_info_num));
        assertEquals("Today 13.80", text(page, R.id.tv_personal_module_point_info_estimate_today));
        // Order times come from days_ago relative to now and are never later than now, so the
        // today estimate stays at 13.80 on any run, while the month sum depends on the date of the
        // run; only its prefix is checked.
        assertTrue(text(page, R.id.tv_personal_module_point_info_estimate_this_month).startsWith("This month "));
        page.findViewById(R.id.linear_to_my_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 0, 0);
        Intent brand = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("Brand Sale", brand.getStringExtra("intent_title"));
    }
}
