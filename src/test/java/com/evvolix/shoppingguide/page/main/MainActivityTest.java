/*
 * Robolectric tests of the main activity's bottom bar and back key. The first test clicks each of
 * the five bar entries in order, polls the shown texts for a string expected on that page and
 * checks the entry is selected. The second uses the home fragment's static pager and category
 * flag. It checks that back closes an open category grid without finishing, and that a push intent
 * returns the pager to its first page.
 */
package com.evvolix.shoppingguide.page.main;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1350257.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopServerTest {

    @Test
    public void switchesThroughTheFiveTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        LinearLayout bar = main.findViewById(R.id.linear_main_bottom_bar);
        // One expected string per bar entry, in bar order; entry i of the array goes with child i
        // of the bar.
        String[] content = {"Floral Chiffon Midi Dress", "On now", "Everything 9.9", "Not logged in", "Log in / Register"};
        for (int i = 0; i < content.length; i++) {
            bar.getChildAt(i).performClick();
            // The lambda needs an effectively final value, which the loop index is not, so each
            // string is copied first.
            String expected = content[i];
            waitUntil(() -> shownTexts(root).contains(expected));
            assertTrue(bar.getChildAt(i).isSelected());
        }
    }

    @Test
    public void backClosesTheCategoryGridAndAPushShowsTheFirstHomePage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        IndexHomeNewFragment.viewPager.setCurrentItem(3);
        main.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitUntil(() -> IndexHomeNewFragment.categoryOpen);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Advances the main looper clock by one second so delayed work posted by the back press
        // runs before the grid's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.findViewById(R.id.index_home_category_pop_base).isShown());
        assertFalse(main.isFinishing());

        IntentDataBean bean = new IntentDataBean();
        bean.setType(13);
        // newIntent delivers the push to the running activity; type 13 is expected to bring the
        // pager from page 3 back to page 0.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        assertEquals(0, IndexHomeNewFragment.viewPager.getCurrentItem());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With the grid closed, the same back key now finishes the activity.
        assertTrue(main.isFinishing());
    }
}
