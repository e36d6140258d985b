/*
 * Robolectric test that the message screen lists the logged-in user's three messages and that
 * listing them leaves none unread on the server.
 */
package com.evvolix.shoppingguide.page.personal.msg;

import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.ShopServerTest;
import com.evvolix.shoppingguide.network.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends ShopServerTest {

    @Test
    public void listsMessagesAndClearsUnread() throws Exception {
        login("13800138000");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_message);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(2, null, list).findViewById(R.id.tv_msg_title);
        assertEquals("Sign in for points", title.getText().toString());
        // -1 means no reply yet, since a real count is never negative; a failure leaves it at -1,
        // so the wait only ends on a success.
        final int[] unread = {-1};
        ApiClient.get(a, "messages/unread", new ApiClient.Callback() {
            public void onSuccess(JSONObject data) {
                unread[0] = data.optInt("unread");
            }

            public void onFailure(String message) {
            }
        });
        waitUntil(() -> unread[0] >= 0);
        // The server's list call marks every message read after counting, so the unread call made
        // afterwards gets 0.
        assertEquals(0, unread[0]);
    }
}
