package studio.home.focus.prefs;

import android.content.SharedPreferences;

public class PrefsReader {
    // The app's preferences, handed in by Spark at start
    public static SharedPreferences preferences;

    public static Integer read(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
