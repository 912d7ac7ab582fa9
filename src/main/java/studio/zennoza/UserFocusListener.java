/*
 * Handles focus on the user tab button, the tab other listeners send focus to when their stored
 * state is non-zero. Gaining focus highlights the button and shows the user page. Losing focus
 * only restores its plain image.
 */
package studio.zennoza;

import android.view.View;

import com.studio.p2pultra.R;

import org.bitspark.android.Spark;

public class UserFocusListener implements View.OnFocusChangeListener {
    public final Spark spark;

    public UserFocusListener(Spark spark) {
        this.spark = spark;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The built message is discarded
        new StringBuilder().append(LogLabel.resolve("")).append(hasFocus).toString();
        if (hasFocus) {
            spark.userButton.setBackgroundResource(R.mipmap.user_on_bg);
            spark.viewPager.setCurrentItem(TabIndex.userPage);
        } else {
            spark.userButton.setBackgroundResource(R.mipmap.user_off_bg);
        }
    }
}
