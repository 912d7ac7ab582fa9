/*
 * Handles focus on the VOD tab button. Gaining focus highlights the button, loads content if the
 * static flag says it is not loaded, then opens the VOD page or hands focus to userButton when the
 * stored value is non-zero. Losing focus restores the plain image.
 */
package studio.zennoza;

import android.view.View;
import android.widget.RelativeLayout;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

import studio.home.focus.prefs.PrefsReader;

public class VodFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public VodFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).toString();
        if (hasFocus) {
            // The highlight is applied before the content check, so the button shows its "on"
            // image even when focus is then sent to userButton.
            spark.vodButton.setBackgroundResource(R.mipmap.vod_on_bg);
            if (!Spark.contentLoaded) {
                Spark.loadContent(spark);
            }
            // A non-zero stored state sends focus to the user tab instead
            if (PrefsReader.read(TabIndex.accountStateKey, -65535).intValue() != 0) {
                spark.userButton.requestFocus();
            } else {
                spark.viewPager.setCurrentItem(TabIndex.vodPage);
                RelativeLayout relativeLayout = spark.vodFragment.listLayout;
                // The list is not refreshed here before the check. A null listLayout counts as
                // VISIBLE, so selectItem(0) runs only for an existing INVISIBLE or GONE layout.
                if ((relativeLayout != null ? relativeLayout.getVisibility() : View.VISIBLE) != View.VISIBLE) {
                    spark.vodFragment.selectItem(0);
                }
            }
        } else {
            spark.vodButton.setBackgroundResource(R.mipmap.vod_off_bg);
        }
    }
}
