/*
 * Handles focus on the history tab button. Gaining focus loads content if needed, highlights the
 * button, then either opens the history page or hands focus to the user tab, depending on a stored
 * value. Losing focus only restores the plain image.
 */
package studio.zennoza;

import android.view.View;
import android.widget.RelativeLayout;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

import studio.home.focus.prefs.PrefsReader;

public class HistoryFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public HistoryFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).toString();
        if (hasFocus) {
            // contentLoaded is a static flag on Spark read by several tab listeners, so each of
            // them checks the same flag before calling loadContent.
            if (!Spark.contentLoaded) {
                Spark.loadContent(spark);
            }
            spark.historyButton.setBackgroundResource(R.mipmap.history_on_bg);
            // A non-zero stored state sends focus to the user tab instead
            if (PrefsReader.read(TabIndex.accountStateKey, -65535).intValue() != 0) {
                // Only a stored value of exactly 0 opens the history page. Any other int, positive
                // or negative, skips the pager change.
                spark.userButton.requestFocus();
            } else {
                spark.viewPager.setCurrentItem(TabIndex.historyPage);
                spark.historyFragment.refreshList();
                RelativeLayout relativeLayout = spark.historyFragment.listLayout;
                // A null listLayout counts as VISIBLE, so selectItem(0) runs only when the layout
                // exists and is INVISIBLE or GONE, after refreshList has rebuilt the list.
                if ((relativeLayout != null ? relativeLayout.getVisibility() : View.VISIBLE) != View.VISIBLE) {
                    spark.historyFragment.selectItem(0);
                }
            }
        } else {
            spark.historyButton.setBackgroundResource(R.mipmap.history_off_bg);
        }
    }
}
