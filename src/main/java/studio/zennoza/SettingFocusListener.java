/*
 * Handles focus on the settings tab button. Gaining focus swaps in the button's "on" image and
 * moves the shared view pager to the settings page. Losing focus restores the "off" image without
 * touching the pager.
 */
package studio.zennoza;

import android.view.View;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

public class SettingFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public SettingFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).toString();
        if (hasFocus) {
            spark.settingButton.setBackgroundResource(R.mipmap.setting_on_bg);
            spark.viewPager.setCurrentItem(TabIndex.settingPage);
        } else {
            spark.settingButton.setBackgroundResource(R.mipmap.setting_off_bg);
        }
    }
}
