/*
 * Handles focus on the menu tab button. Gaining focus loads content if needed, highlights the
 * button, records menuFocusCode, then opens the menu page or hands focus to the user tab,
 * depending on a stored value. Losing focus only restores the plain image.
 */
package studio.zennoza;

import android.view.View;
import android.widget.RelativeLayout;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

import studio.home.focus.prefs.PrefsReader;

public class MenuFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public MenuFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).append(LogLabel.resolve("")).append(Spark.menuFocusCode).toString();
        if (hasFocus) {
            // Spark.contentLoaded is static, so this check shares one flag with the other tab
            // listeners that call loadContent.
            if (!Spark.contentLoaded) {
                Spark.loadContent(spark);
            }
            spark.menuButton.setBackgroundResource(R.mipmap.menu_on_bg);
            // This is set on every focus gain, before the stored-state check, so it is 100 even
            // when focus moves on to userButton. The discarded message above reads the value held
            // before this assignment.
            Spark.menuFocusCode = 100;
            // A non-zero stored state sends focus to the user tab instead
            if (PrefsReader.read(TabIndex.accountStateKey, -65535).intValue() != 0) {
                spark.userButton.requestFocus();
            } else {
                spark.viewPager.setCurrentItem(TabIndex.menuPage);
                spark.menuFragment.refreshList();
                RelativeLayout relativeLayout = spark.menuFragment.listLayout;
                // A null listLayout counts as VISIBLE and skips selectItem(0). Only an existing
                // INVISIBLE or GONE layout gets its first item selected, after refreshList.
                if ((relativeLayout != null ? relativeLayout.getVisibility() : View.VISIBLE) != View.VISIBLE) {
                    spark.menuFragment.selectItem(0);
                }
            }
        } else {
            spark.menuButton.setBackgroundResource(R.mipmap.menu_off_bg);
        }
    }
}
