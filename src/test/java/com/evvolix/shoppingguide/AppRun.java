package com.evvolix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1350257.R;
import com.evvolix.shoppingguide.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): launches the main screen against the stub server and prints what each of the five
 * tabs shows, saving a picture of each under target/ where Robolectric's native graphics run.
 * Run with: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends ShopServerTest {

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        LinearLayout bar = main.findViewById(R.id.linear_main_bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            long settle = System.currentTimeMillis() + 1500;
            waitUntil(() -> System.currentTimeMillis() > settle);
            System.out.println("== tab " + (i + 1) + "\n" + String.join("\n", shownTexts(root)));
            try {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/tab-" + (i + 1) + ".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (RuntimeException | LinkageError e) {
                System.out.println("(no picture: " + e + ")");
            }
        }
    }
}
