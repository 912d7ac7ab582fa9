/*
 * Runs the home screen under Robolectric in a landscape TV-sized configuration, out of touch mode,
 * and drives it by requesting focus on the tab buttons and then draining the main looper. Helpers
 * read back the resource each background was inflated from, collect the WebViews under the window,
 * and read a ListPage's rows and selection. Each test starts from cleared static state, because
 * contentLoaded, menuFocusCode and the content map outlive the activity. A stored account state
 * selects which path the content tabs take.
 */
package org.bitspark.android;

import android.app.ActivityThread;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.studio.p2pultra.R;
import com.studio.titulo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import studio.zennoza.TabIndex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SparkTest {
    private Spark spark;

    /**
     * Static state is cleared before the activity is built so an earlier test's content or focus
     * code cannot leak in. Touch mode is turned off first so that requestFocus lands on the
     * buttons as it would with a D-pad.
     */
    @Before
    public void start() {
        // A fresh process on a D-pad device: nothing loaded, out of touch mode
        Spark.contentLoaded = false;
        Spark.menuFocusCode = 0;
        ListPage.content.clear();
        ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
        spark = Robolectric.buildActivity(Spark.class).setup().get();
    }

    private void focus(View tab) {
        // Fails the test if the view refuses focus; idling then runs any work posted to the main
        // looper, so the asserts see its effects.
        assertTrue(tab.requestFocus());
        idleMainLooper();
    }

    /**
     * commit writes synchronously, so the value is stored before the next focus change reads it.
     */
    private void storeAccountState(int state) {
        PreferenceManager.getDefaultSharedPreferences(spark).edit().putInt(TabIndex.accountStateKey, state).commit();
    }

    /**
     * Robolectric records the drawable resource a background came from, so this tells which mipmap
     * is showing.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Depth-first walk in layout order; the first test's expected list depends on that order.
     */
    private static List<WebView> panels(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                panels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Reads the rows through the ListView, so it reports what the adapter holds now, not the map.
     */
    private static String[] shown(ListPage page) {
        ListView list = page.listLayout.findViewById(R.id.listView);
        String[] items = new String[list.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (String) list.getItemAtPosition(i);
        }
        return items;
    }

    /**
     * Returns -1, ListView.INVALID_POSITION, when no row is selected.
     */
    private static int selected(ListPage page) {
        return ((ListView) page.listLayout.findViewById(R.id.listView)).getSelectedItemPosition();
    }

    @Test
    public void startShowsTheTabsOffAndEveryPanelLoaded() {
        // The user tab, first in the tab bar, takes the D-pad's first focus
        assertArrayEquals(new int[] {R.mipmap.user_on_bg, R.mipmap.menu_off_bg, R.mipmap.vod_off_bg,
                        R.mipmap.history_off_bg, R.mipmap.apps_off_bg, R.mipmap.setting_off_bg},
                new int[] {background(spark.userButton), background(spark.menuButton), background(spark.vodButton),
                        background(spark.historyButton), background(spark.appsButton), background(spark.settingButton)});
        // Each entry is the panel's class name followed by its last loaded URL, so the test checks
        // both the panel types and their order.
        List<String> loaded = new ArrayList<String>();
        for (WebView panel : panels(spark.getWindow().getDecorView(), new ArrayList<WebView>())) {
            loaded.add(panel.getClass().getSimpleName() + " " + shadowOf(panel).getLastLoadedUrl());
        }
        String includes = "https://assets.example/v1/includes/";
        assertEquals(Arrays.asList("bg " + includes + "bg/92/336", "logo " + includes + "logo/92/336",
                "titulo " + includes + "textTitle/92/336", "avatar " + includes + "avatar/92/336",
                "banner " + includes + "slide/92/336", "collect " + includes + "favoritos/92/336",
                "logocanais " + includes + "logocanais/92/336"), loaded);
    }

    @Test
    public void appsSettingAndUserTabsTurnThePager() {
        // Each row holds the tab, its on background, its off background and its page. Focusing the
        // next row's tab, which wraps from user back to apps, checks that a tab turns off once
        // focus leaves it.
        Object[][] tabs = {{spark.appsButton, R.mipmap.apps_on_bg, R.mipmap.apps_off_bg, TabIndex.appsPage},
                {spark.settingButton, R.mipmap.setting_on_bg, R.mipmap.setting_off_bg, TabIndex.settingPage},
                {spark.userButton, R.mipmap.user_on_bg, R.mipmap.user_off_bg, TabIndex.userPage}};
        for (int i = 0; i < tabs.length; i++) {
            View tab = (View) tabs[i][0];
            focus(tab);
            assertEquals(tabs[i][1], background(tab));
            assertEquals(tabs[i][3], spark.viewPager.getCurrentItem());
            focus((View) tabs[(i + 1) % tabs.length][0]);
            assertEquals(tabs[i][2], background(tab));
        }
    }

    @Test
    public void contentTabsWithoutAccountStateLoadTheContentAndSendFocusToTheUserTab() {
        // No account state is stored here. Focusing apps first makes every content tab a fresh
        // focus change; the test expects the content to load, focus to move to the user tab, and
        // the content tab to stay off.
        Object[][] tabs = {{spark.menuButton, R.mipmap.menu_off_bg}, {spark.vodButton, R.mipmap.vod_off_bg},
                {spark.historyButton, R.mipmap.history_off_bg}};
        for (Object[] tab : tabs) {
            focus(spark.appsButton);
            focus((View) tab[0]);
            assertTrue(Spark.contentLoaded);
            assertTrue(spark.userButton.isFocused());
            assertEquals(R.mipmap.user_on_bg, background(spark.userButton));
            assertEquals(TabIndex.userPage, spark.viewPager.getCurrentItem());
            assertEquals(tab[1], background((View) tab[0]));
        }
    }

    @Test
    public void contentTabsWithAccountStateZeroShowTheirListsWithTheFirstRowSelected() {
        storeAccountState(0);
        // Columns: tab, on background, page, ListPage, string array. With account state 0, each
        // content tab is expected to show its list with row 0 selected and set the focus code to
        // 100.
        Object[][] tabs = {{spark.menuButton, R.mipmap.menu_on_bg, TabIndex.menuPage, spark.menuFragment, R.array.menu_items},
                {spark.vodButton, R.mipmap.vod_on_bg, TabIndex.vodPage, spark.vodFragment, R.array.vod_items},
                {spark.historyButton, R.mipmap.history_on_bg, TabIndex.historyPage, spark.historyFragment, R.array.history_items}};
        for (Object[] tab : tabs) {
            focus((View) tab[0]);
            ListPage page = (ListPage) tab[3];
            assertEquals(tab[1], background((View) tab[0]));
            assertEquals(tab[2], spark.viewPager.getCurrentItem());
            // The rows must equal the resource array, which shows the content came from resources.
            assertArrayEquals(spark.getResources().getStringArray((Integer) tab[4]), shown(page));
            assertEquals(View.VISIBLE, page.listLayout.getVisibility());
            assertEquals(0, selected(page));
            assertEquals(100, Spark.menuFocusCode);
        }
    }

    @Test
    public void aSecondFocusKeepsTheSelectedRowAndDoesNotLoadAgain() {
        storeAccountState(0);
        focus(spark.menuButton);
        ((ListView) spark.menuFragment.listLayout.findViewById(R.id.listView)).setSelection(2);
        idleMainLooper();
        // What loadContent would load again is changed; a second focus shows the changed items
        String[] changed = {"first", "second", "third"};
        // loadContent would put the resource array back, so seeing these items after the second
        // focus shows the list was refreshed from the map without loading again.
        ListPage.content.put(R.array.menu_items, changed);
        focus(spark.userButton);
        focus(spark.menuButton);
        assertArrayEquals(changed, shown(spark.menuFragment));
        // The second focus must leave row 2 selected rather than resetting it to 0.
        assertEquals(2, selected(spark.menuFragment));
    }

    @Test
    public void webPanelsShowTheirProgressUntilLoaded() {
        // Each panel's first child is cast to its progress bar; at 40 it shows that value, and at
        // 100 it is expected to be gone.
        for (WebView panel : panels(spark.getWindow().getDecorView(), new ArrayList<WebView>())) {
            ProgressBar progress = (ProgressBar) panel.getChildAt(0);
            shadowOf(panel).getWebChromeClient().onProgressChanged(panel, 40);
            assertEquals(40, progress.getProgress());
            assertEquals(View.VISIBLE, progress.getVisibility());
            shadowOf(panel).getWebChromeClient().onProgressChanged(panel, 100);
            assertEquals(View.GONE, progress.getVisibility());
        }
    }

    @Test
    public void tituloTakesItsTextSizeByName() {
        for (WebView panel : panels(spark.getWindow().getDecorView(), new ArrayList<WebView>())) {
            if (panel instanceof titulo) {
                ((titulo) panel).settextSize("LARGER");
                assertEquals(150, panel.getSettings().getTextZoom());
            }
        }
    }
}
