package com.evvolix.shoppingguide;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evvolix.shoppingguide.network.ApiClient;
import com.evvolix.shoppingguide.stub.ShopServer;
import com.evvolix.shoppingguide.util.common.LoginChecker;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub shop server on a free port for each test and points the app's server setting at it.
 */
public abstract class ShopServerTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the phone in at the server and keeps the user, as the login screen does. */
    protected static void login(final String phone) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final JSONObject[] reply = new JSONObject[1];
        ApiClient.get(context, "login", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                reply[0] = data;
            }

            @Override
            public void onFailure(String message) {
                fail(message);
            }
        }, "phone", phone, "code", "123456");
        waitUntil(() -> reply[0] != null);
        JSONObject user = reply[0].getJSONObject("user");
        LoginChecker.saveLogin(context, reply[0].getString("token"), phone, user.getString("name"), user.getString("logo"));
    }

    /** The texts of the text views that show on the screen under root, in layout order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    /** Runs the main looper until the condition holds, as the replies of the server arrive. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
