/*
 * Walks the favorites fragment through login, listing, and deleting invalid goods against the stub
 * server. When no one is logged in, it shows its not-logged-in view and starts the login screen.
 * Entering a phone and code there and logging in finishes that screen and fills the fragment's
 * list with six goods. In manage mode, delete with nothing chosen only shows a toast. Choosing the
 * invalid goods and deleting them leaves four, all valid.
 */
package com.evvolix.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.evvolix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends ShopServerTest {

    @Test
    public void logsInListsAndDeletesInvalid() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexCollectFragment f = IndexCollectFragment.newInstance("collect");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View root = f.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_not_login).getVisibility());
        // Nothing was clicked yet, so the fragment started the login screen by itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());

        // Builds the login screen from the very intent the fragment sent, so its extras come
        // along.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.edit_login_code)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
        // The list fills without any further call from the test once the server answers the login.
        waitUntil(() -> adapter.getItemCount() == 6);
        assertTrue(login.isFinishing());
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
        // Two of the six goods are invalid.
        assertEquals("2", f.getInvalidNum().getText().toString());

        root.findViewById(R.id.linear_collect_manage).performClick();
        // Runs the pending main-looper work, so the list is bound again in manage mode with its
        // checkboxes shown.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox_goods).getVisibility());
        root.findViewById(R.id.linear_collect_delete).performClick();
        // With nothing chosen, delete shows this toast and removes nothing.
        assertEquals("Choose the goods to delete", ShadowToast.getTextOfLatestToast());
        // Chooses all the invalid goods in one click.
        root.findViewById(R.id.linear_invalid_cbx).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        // Six goods less the two invalid ones leave four.
        waitUntil(() -> adapter.getItemCount() == 4);
        for (JSONObject g : adapter.getGoods()) {
            assertTrue(g.getBoolean("valid"));
        }
    }
}
