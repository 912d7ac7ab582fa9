/*
 * Handles focus on the apps tab button of the shared Spark screen. Gaining focus shows the
 * button's "on" image and moves the view pager to the apps page. Losing focus only restores the
 * "off" image and leaves the pager where it is.
 */
package studio.zennoza;

import android.view.View;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

public class AppsFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public AppsFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).toString();
        if (hasFocus) {
            spark.appsButton.setBackgroundResource(R.mipmap.apps_on_bg);
            spark.viewPager.setCurrentItem(TabIndex.appsPage);
        } else {
            spark.appsButton.setBackgroundResource(R.mipmap.apps_off_bg);
        }
    }
}
