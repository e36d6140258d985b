/*
 * Tests the rounds fragment against the stub server. At start the round on now should be selected
 * and show its goods, and a click on another round switches the pager to that round's goods. A
 * first upward drag must leave pull-to-refresh enabled, and destroying the host must clear the
 * fragment's static views. In the second test, a failed first load recovers through the reload
 * button. Each test hosts a fresh fragment in a plain activity. Helpers find a page's list
 * fragment by its pager tag, read its goods ids, and bind a view for any round of the indicator.
 */
package com.evvolix.shoppingguide.page.index.ddq;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.stub.ShopServer;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends ShopServerTest {

    /**
     * The goods ids expected for each of the five rounds, in round order.
     */
    private static final List<List<Integer>> GOODS = Arrays.asList(Arrays.asList(1, 10, 21, 33),
            Arrays.asList(2, 14, 23, 36), Arrays.asList(4, 15, 26, 38), Arrays.asList(6, 16, 28, 39), Arrays.asList(8, 18, 30, 40));

    private IndexDdqNewFragment fragment;
    private ActivityController<AppCompatActivity> host;

    private void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = IndexDdqNewFragment.newInstance("tag");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private IndexDdqNewListFragment list(int page) {
        // This is the tag FragmentPagerAdapter gives its pages: "android:switcher:", the pager's
        // id, then the position.
        return (IndexDdqNewListFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
    }

    private List<Integer> goods(int page) {
        IndexDdqNewListFragment list = list(page);
        List<Integer> ids = new ArrayList<>();
        // Returns an empty list while the page, its list or its adapter is not created yet, so
        // waitUntil keeps polling.
        if (list != null && list.recyclerGoodsList != null && list.recyclerGoodsList.getAdapter() != null) {
            for (JSONObject g : ((GoodsListAdapter) list.recyclerGoodsList.getAdapter()).getGoods()) {
                ids.add(g.optInt("id"));
            }
        }
        return ids;
    }

    private View round(int i) {
        RecyclerView indicator = fragment.recIndicator;
        // Builds and binds a fresh holder instead of reading a laid-out child, so any round can be
        // checked, on screen or not.
        RecyclerView.ViewHolder holder = indicator.getAdapter().createViewHolder(indicator, 0);
        indicator.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void showsRoundsAndTheChosenRoundsGoods() throws Exception {
        int on = 0;
        for (String time : new String[]{"08:00", "10:00", "15:00", "20:00"}) {
            // Counts the start times already passed. Before 08:00 it is 0, at 12:00 it is 2 (08:00
            // and 10:00), and after 20:00 it is 4; that index is the round expected to be on now.
            on += LocalTime.parse(time).isAfter(LocalTime.now()) ? 0 : 1;
        }
        // A final copy, so the lambdas can use it.
        final int first = on;
        host();
        waitUntil(() -> goods(first).equals(GOODS.get(first)));
        assertEquals(5, fragment.recIndicator.getAdapter().getItemCount());
        assertEquals(first, fragment.viewpager.getCurrentItem());
        assertEquals("On now", ((TextView) round(first).findViewById(R.id.tv_round_status)).getText().toString());
        assertTrue(round(first).isSelected());
        // Two rounds on, wrapping over five: from round 4 this gives round 1, which lies before it
        // and so shows Ended.
        final int other = (first + 2) % 5;
        round(other).performClick();
        waitUntil(() -> goods(other).equals(GOODS.get(other)));
        assertTrue(round(other).isSelected());
        assertEquals(other < first ? "Ended" : "Coming",
                ((TextView) round(other).findViewById(R.id.tv_round_status)).getText().toString());

        // The first drag, upwards from the middle, neither opens the collapsed bar nor stops the pull
        IndexDdqNewListFragment list = list(other);
        // -1 puts the app bar in the collapsed state the drag is tested against.
        IndexDdqNewFragment.appBarOffset = -1;
        View.OnTouchListener touch = shadowOf(list.mSwipeToLoadLayout).getOnTouchListener();
        // Down at y 400, then a move to 390, is a 10 px drag upwards.
        touch.onTouch(list.mSwipeToLoadLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 400, 0));
        touch.onTouch(list.mSwipeToLoadLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 390, 0));
        // The swipe layout stays enabled, so pull-to-refresh still works.
        assertTrue(list.mSwipeToLoadLayout.isEnabled());
        // The field is static, so it is set back to 0 for later tests.
        IndexDdqNewFragment.appBarOffset = 0;

        // Leaving the screen lets go of its views
        host.destroy();
        // The fragment keeps these views in static fields, and they must be null once the host is
        // destroyed.
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexDdqNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void netErrorReloadRecovers() throws Exception {
        // With the server stopped, the first request fails and the error view shows.
        server.stop();
        host();
        waitUntil(() -> fragment.linearErrorReload.getVisibility() == View.VISIBLE);
        // A new server gets a new free port, so the server property is set again before the
        // reload.
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
        fragment.btnErrorReload.performClick();
        // The pager gets its adapter once a load succeeds.
        waitUntil(() -> fragment.viewpager.getAdapter() != null);
        assertEquals(View.GONE, fragment.linearErrorReload.getVisibility());
    }
}
