/*
 * Builds the home screen: six tab buttons, each with its own focus listener that receives this
 * activity, beside a ViewPager whose six pages follow TabIndex order, three of them ListPage
 * lists. The preferences go to PrefsReader before anything else is set up. loadContent fills
 * ListPage's shared map from the string arrays and raises contentLoaded; both are static, so they
 * outlive any one activity and last for the process.
 */
package org.bitspark.android;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.studio.p2pultra.R;

import studio.home.focus.prefs.PrefsReader;
import studio.zennoza.AppsFocusListener;
import studio.zennoza.HistoryFocusListener;
import studio.zennoza.MenuFocusListener;
import studio.zennoza.SettingFocusListener;
import studio.zennoza.UserFocusListener;
import studio.zennoza.VodFocusListener;

// The home screen: the tab bar, the pager with a page a tab, and the web panels around them
public class Spark extends FragmentActivity {
    /**
     * Set by loadContent and never cleared here, so it stays true across activity recreations; the
     * tests reset it by hand.
     */
    public static boolean contentLoaded;
    /**
     * Not set in this class; the tests reset it to 0 and expect 100 once a content tab has shown
     * its list.
     */
    public static int menuFocusCode;

    public Button userButton;
    public Button menuButton;
    public Button vodButton;
    public Button historyButton;
    public Button appsButton;
    public Button settingButton;
    public ViewPager viewPager;
    public ListPage menuFragment;
    public ListPage vodFragment;
    public ListPage historyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrefsReader.read goes through this field, which is null until it is set here.
        PrefsReader.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.spark);

        userButton = findViewById(R.id.userButton);
        menuButton = findViewById(R.id.menuButton);
        vodButton = findViewById(R.id.vodButton);
        historyButton = findViewById(R.id.historyButton);
        appsButton = findViewById(R.id.appsButton);
        settingButton = findViewById(R.id.settingButton);
        userButton.setOnFocusChangeListener(new UserFocusListener(this));
        menuButton.setOnFocusChangeListener(new MenuFocusListener(this));
        vodButton.setOnFocusChangeListener(new VodFocusListener(this));
        historyButton.setOnFocusChangeListener(new HistoryFocusListener(this));
        appsButton.setOnFocusChangeListener(new AppsFocusListener(this));
        settingButton.setOnFocusChangeListener(new SettingFocusListener(this));

        // Kept in fields so the focus listeners and the tests reach the same instances the pager
        // shows.
        menuFragment = ListPage.of(R.array.menu_items);
        vodFragment = ListPage.of(R.array.vod_items);
        historyFragment = ListPage.of(R.array.history_items);
        // In TabIndex order; the user, apps and setting pages are empty
        final Fragment[] pages = {new Fragment(), menuFragment, vodFragment, historyFragment, new Fragment(), new Fragment()};
        viewPager = findViewById(R.id.viewPager);
        // FragmentPagerAdapter asks getItem only when it has no fragment for a position; the array
        // holds fixed instances, so position 1 is always menuFragment and getCount is 6.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    // Loads the list pages' items, which ship with the app
    public static void loadContent(Spark spark) {
        // Only these three arrays are loaded; a second call overwrites the same keys with the
        // resource arrays again.
        for (int itemsId : new int[] {R.array.menu_items, R.array.vod_items, R.array.history_items}) {
            ListPage.content.put(itemsId, spark.getResources().getStringArray(itemsId));
        }
        contentLoaded = true;
    }
}
