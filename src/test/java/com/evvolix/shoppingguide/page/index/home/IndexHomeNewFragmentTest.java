/*
 * Robolectric tests that host the home fragment in a bare AppCompatActivity against the shop
 * server from ShopServerTest, click its views and poll with waitUntil until the asynchronous loads
 * land. The first test goes from the tab pager to the first tab's goods list, then the floating ad
 * and the category grid. It then opens the search screen from the intent the home page starts. The
 * second test starts with the server stopped and checks that the reload button recovers once a new
 * server is up.
 */
package com.evvolix.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.page.search.SearchActivity;
import com.evvolix.shoppingguide.stub.ShopServer;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends ShopServerTest {

    @Test
    public void tabsPagesAndSearch() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final IndexHomeNewFragment home = IndexHomeNewFragment.newInstance("tag");
        // commitNow attaches the fragment synchronously, so its views exist at once; the pager
        // adapter still has to be waited for because it is set later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> home.getViewPager().getAdapter() != null);
        PagerAdapter pages = home.getViewPager().getAdapter();
        assertEquals(7, pages.getCount());
        assertEquals("Picks", pages.getPageTitle(0));
        assertEquals("Digital", pages.getPageTitle(6));
        final RecyclerView.Adapter goods = ((RecyclerView) home.getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.swipe_target)).getAdapter();
        // 20 equals the server's default page size when no size is given, while the total counter
        // checked next is expected to read 38, so the list holds only a first page of matching
        // goods.
        waitUntil(() -> goods.getItemCount() == 20);
        assertEquals("Floral Chiffon Midi Dress", ((GoodsListAdapter) goods).getGoods().get(0).optString("title"));
        assertEquals("38", ((TextView) host.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        assertEquals("Wireless earbuds", home.getSearchRecommendView().getText().toString());
        waitUntil(() -> home.getDragFloatView().getVisibility() == View.VISIBLE);
        home.getFloatCloseView().performClick();
        assertEquals(View.GONE, home.getDragFloatView().getVisibility());
        host.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals("Digital", home.getCategoryGrid().getAdapter().getItem(6));
        // Position 6 picks the seventh category, the one the pager titled Digital, so the pager
        // must move to page 6.
        home.getCategoryGrid().performItemClick(null, 6, 6);
        assertEquals(6, home.getViewPager().getCurrentItem());

        host.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the search screen is built by hand from the
        // captured one.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final RecyclerView.Adapter found = ((RecyclerView) search.findViewById(R.id.recycler_search)).getAdapter();
        search.findViewById(R.id.btn_search).performClick();
        // With the search box empty only a toast is shown and the result list stays at zero items.
        assertEquals(search.getString(R.string.home_search_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, found.getItemCount());
        ((EditText) search.findViewById(R.id.edit_search)).setText("denim");
        search.findViewById(R.id.btn_search).performClick();
        // The server matches the keyword case-insensitively inside the titles of valid goods, and
        // the data holds one such good, id 2.
        waitUntil(() -> found.getItemCount() == 1);
        assertEquals(2, ((GoodsListAdapter) found).getGoods().get(0).optInt("id"));
    }

    @Test
    public void netErrorReloads() throws Exception {
        // Stopping the inherited server before the fragment is added makes its first load fail,
        // which shows the error base.
        server.stop();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final IndexHomeNewFragment home = IndexHomeNewFragment.newInstance("tag");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitUntil(() -> home.getErrorReloadBase().getVisibility() == View.VISIBLE);
        // After a short pause, idle() runs whatever the failed load left queued on the main
        // looper, so none of it lands after the server is back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // start(0) picks a new free port, so the shop.server property is pointed at it before the
        // reload click.
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
        home.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil(() -> home.getViewPager().getAdapter() != null && home.getDragFloatView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.getErrorReloadBase().getVisibility());
        home.getStrategyBtn().performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
    }
}
