/*
 * Robolectric tests for the 9.9 section: the nine tab fragment with its navigation row, category
 * tabs and paged goods lists, and the two gather screens it opens. Each test reads the screen
 * through two helpers: goods gives the ids in the first goods list under a view, and texts gives
 * the labels of a group's children. The tests poll until the loads from the shop server land.
 * Stopping and restarting the server exercises the error views and their reload buttons.
 */
package com.evvolix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTest extends ShopServerTest {

    /**
     * Collects, in adapter order, the ids of the first swipe_target list found below root; while
     * that list or its adapter is missing it returns an empty list, so it can be polled before
     * loading ends.
     */
    private static List<Integer> goods(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        List<Integer> ids = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (JSONObject item : ((GoodsListAdapter) list.getAdapter()).getGoods()) {
                ids.add(item.optInt("id"));
            }
        }
        return ids;
    }

    /**
     * Every child must be a TextView, or the cast throws ClassCastException.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private IndexNineNewFragment showNineTab(Activity host) throws Exception {
        IndexNineNewFragment f = IndexNineNewFragment.newInstance("tag");
        ((AppCompatActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Waits for both parts of the tab, two navigation entries and four goods on the first
        // page, the state every test starts from.
        waitUntil(() -> f.getRecyclerView().getChildCount() == 2 && goods(f.getViewPager()).size() == 4);
        return f;
    }

    @Test
    public void nineTabShowsNavigationTabsAndFirstTabGoods() throws Exception {
        IndexNineNewFragment f = showNineTab(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertEquals(Arrays.asList("Everything 9.9", "Snap Deals"), texts(f.getRecyclerView()));
        assertEquals(Arrays.asList("Snacks", "Household", "Accessories"), texts((ViewGroup) f.getTabLayout().getChildAt(0)));
        assertEquals(Arrays.asList(24, 25, 27, 29), goods(f.getViewPager()));

        server.stop();
        // onRefresh is called directly while the server is down, so both the fragment's own error
        // view and the page's error view are expected to appear.
        f.onRefresh();
        View pageError = f.getViewPager().findViewById(R.id.linear_net_error_reload);
        waitUntil(() -> f.getLinearErrorReload().getVisibility() == View.VISIBLE && pageError.getVisibility() == View.VISIBLE);
        server = ShopServer.start(0);
        // The restarted server listens on a new port, hence the property update before the reload
        // click.
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
        f.getBtnNetReload().performClick();
        waitUntil(() -> f.getLinearErrorReload().getVisibility() == View.GONE && pageError.getVisibility() == View.GONE);
        // The reload must bring back exactly the ids seen before the failure.
        assertEquals(Arrays.asList(24, 25, 27, 29), goods(f.getViewPager()));
    }

    @Test
    public void navigationClickOpensGatherGoods() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Clicking the first navigation entry, Everything 9.9, starts the gather screen; the test
        // builds that activity itself from the recorded intent.
        showNineTab(host).getRecyclerView().getChildAt(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started).setup().get();
        View content = a.findViewById(android.R.id.content);
        waitUntil(() -> goods(content).size() == 7);
        assertEquals("Everything 9.9", ((TextView) a.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals(Arrays.asList(5, 13, 20, 24, 27, 32, 35), goods(content));
        // The total counter equals the seven goods listed, so this gather list fits on one page.
        assertEquals("7", ((TextView) a.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void snapGatherErrorViewReloadRecovers() throws Exception {
        server.stop();
        // The screen is built from a hand-made intent with title and tag extras while the server
        // is already down, so its first load fails.
        Intent intent = new Intent().putExtra("intent_title", "Snap Deals").putExtra("intent_tag", "2");
        Activity a = Robolectric.buildActivity(NineGatherSnapGoodsListActivity.class, intent).setup().get();
        View error = a.findViewById(R.id.linear_net_error_reload);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
        a.findViewById(R.id.btn_net_error_reload).performClick();
        View content = a.findViewById(android.R.id.content);
        // Five goods after the reload click show the list was refilled from the restarted server.
        waitUntil(() -> goods(content).size() == 5);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(Arrays.asList(12, 25, 29, 34, 37), goods(content));
    }
}
