/*
 * Robolectric tests of the orders screen and its order search. page builds the orders activity,
 * switches its pager to a tab and finds that tab's fragment by the tag FragmentPagerAdapter gives
 * it. showTab then waits for the list to fill. The tests read order rows through text, check the
 * error view and reload while the server is down, and search with an unknown and then a known
 * order number.
 */
package com.evvolix.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends ShopServerTest {

    private static OrderListView page(int tab) {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager_my_order)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
        // finds the chosen tab's fragment; the idle() before it lets the pager attach that
        // fragment.
        return (OrderListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_my_order + ":" + tab);
    }

    /** Shows the tab of the orders screen and waits until its list holds count orders. */
    private static RecyclerView showTab(int tab, int count) throws Exception {
        final RecyclerView list = page(tab).getRecyclerView();
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Idling again lets the list lay out its rows, so findViewHolderForAdapterPosition can
        // return them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Only laid-out rows have a holder; any other position gives null and a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsOrdersOfItsStatus() throws Exception {
        login("13800138000");
        RecyclerView list = showTab(2, 3);
        assertEquals("Order No. 8812000005", text(list, 0, R.id.tv_order_no));
        assertEquals("Floral Chiffon Midi Dress", text(list, 0, R.id.tv_order_title));
        assertEquals("Est. commission ¥3.99", text(list, 0, R.id.tv_order_commission));
        assertEquals("Settled", text(list, 0, R.id.tv_order_status));
    }

    @Test
    public void failedLoadShowsErrorViewAndReloads() throws Exception {
        login("13800138000");
        // The server is stopped after login, so the page's first load fails.
        server.stop();
        OrderListView page = page(0);
        waitUntil(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
        // Users live only in the memory of one server instance, so the restarted server knows no
        // token and the user must log in again before the reload.
        login("13800138000");
        page.getErrorReloadButton().performClick();
        // The server lists all of a user's orders when status is 0 or absent; tab 0 is expected to
        // show all 8.
        waitUntil(() -> page.getRecyclerView().getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void searchKeepsFoundOrderOnly() throws Exception {
        // There is no login here because the server's order search needs no token and looks in
        // other_orders as well as the user's orders.
        MyOrderSearchActivity search = Robolectric.buildActivity(MyOrderSearchActivity.class).setup().get();
        search.getSearchEditText().setText("123");
        search.getDoSearchLayout().performClick();
        // The loading layout must be visible right after the click, before any reply arrives.
        assertEquals(View.VISIBLE, search.getLoadingLayout().getVisibility());
        // 123 matches no order number, so the server refuses with 404 and Order not found, shown
        // as a toast.
        waitUntil(() -> "Order not found".equals(ShadowToast.getTextOfLatestToast()));
        search.getSearchEditText().setText("8812000102");
        search.getDoSearchLayout().performClick();
        waitUntil(() -> search.getLoadingLayout().getVisibility() == View.GONE);
        // The found order is expected as the only row of tab 4 in a newly built orders activity.
        RecyclerView list = showTab(4, 1);
        assertEquals("Noise Cancelling Over-Ear Headphones", text(list, 0, R.id.tv_order_title));
        assertEquals("Amount ¥219.00", text(list, 0, R.id.tv_order_amount));
    }
}
