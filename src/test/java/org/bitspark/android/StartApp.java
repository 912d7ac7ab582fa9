/*
 * Renders the home screen for inspection and asserts nothing. After setup it focuses each tab
 * named in the tabs system property and prints which tab holds focus and the current page. It then
 * prints each WebView's last loaded URL and draws the decor view into a PNG under target. NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
package org.bitspark.android;

import android.app.ActivityThread;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

// Starts the home screen as its host would, then moves along the tabs named in -Dtabs, as a D-pad user would
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
        Spark spark = Robolectric.buildActivity(Spark.class).setup().get();
        // Names are split on whitespace, so "menu vod" focuses two tabs in turn; an unset property
        // yields a single empty string, which is skipped.
        for (String tab : System.getProperty("tabs", "").trim().split("\\s+")) {
            if (tab.isEmpty()) {
                continue;
            }
            ((View) Spark.class.getField(tab + "Button").get(spark)).requestFocus();
            idleMainLooper();
            System.out.println(tab + ": focus on " + focused(spark) + ", page " + spark.viewPager.getCurrentItem());
        }
        View window = spark.getWindow().getDecorView();
        printPanels(window);
        // Setup has laid out the decor view; w960dp-h540dp at mdpi, a density of 1, gives a bitmap
        // of about 960 by 540 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compression throws.
        try (FileOutputStream png = new FileOutputStream("target/spark.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("window drawn to target/spark.png");
    }

    private static String focused(Spark spark) throws Exception {
        for (String tab : new String[] {"user", "menu", "vod", "history", "apps", "setting"}) {
            if (((View) Spark.class.getField(tab + "Button").get(spark)).isFocused()) {
                return tab;
            }
        }
        // When no tab button has focus, prints the focused view's toString, or "null" if nothing
        // has focus.
        return String.valueOf(spark.getCurrentFocus());
    }

    /**
     * Walks the views depth-first, like the tests' panel helper, but prints each panel instead of
     * collecting it.
     */
    private static void printPanels(View view) {
        if (view instanceof WebView) {
            System.out.println(view.getClass().getSimpleName() + ": " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printPanels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
