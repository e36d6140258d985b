/*
 * Checks the brand screen against the stub server: its title, its three category tabs, and the
 * first brand card of category 1 and then of category 2 after its tab is clicked. firstBrand looks
 * through the activity's fragments for the category list with the wanted page id. It puts that
 * list's item count and the first card's texts into one string, or returns null while nothing is
 * laid out, and waitUntil polls it.
 */
package com.evvolix.shoppingguide.page.brand;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest extends ShopServerTest {

    private BrandActivity activity;

    @Test
    public void showsCategoriesAndEachOnesBrands() throws Exception {
        activity = Robolectric.buildActivity(BrandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)).setup().get();
        assertEquals("Brands", activity.getTitleView().getText().toString());
        // Child 0 of the tab layout holds the tab views, so its child count is the number of
        // categories.
        final ViewGroup tabs = (ViewGroup) activity.getTabLayout().getChildAt(0);
        // Waits for both the tabs and category 1's first card, because the server's replies arrive
        // only as the main looper runs.
        waitUntil(() -> tabs.getChildCount() == 3 && firstBrand(1) != null);
        // The string reads as item count 4, then the card's brand name, goods count and goods
        // title.
        assertEquals("4 Northwind Apparel 4 goods Floral Chiffon Midi Dress", firstBrand(1));
        assertEquals("Beauty", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Clicking the second tab should bring up the list for category 2 and load it.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> firstBrand(2) != null);
        assertEquals("3 Rosewater Lab 3 goods Hydrating Hyaluronic Face Serum", firstBrand(2));
    }

    /** The category's brand count and its first item's texts, once loaded. */
    private String firstBrand(int cid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f instanceof BrandCategoryListFragment ? ((BrandCategoryListFragment) f).getRecyclerList() : null;
            // Several category fragments can be alive at once, so the page id picks one; no
            // children yet means its reply has not been laid out.
            if (list != null && ((BrandCategoryListFragment) f).getPageId() == cid && list.getChildCount() > 0) {
                View item = list.getChildAt(0);
                return list.getAdapter().getItemCount() + " " + text(item, R.id.tv_brand_name) + " "
                        + text(item, R.id.tv_brand_goods_count) + " " + text(item, R.id.tv_brand_goods_title);
            }
        }
        // Null keeps waitUntil polling.
        return null;
    }

    private static CharSequence text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText();
    }
}
