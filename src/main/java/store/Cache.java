/*
 * A typed wrapper over the private SharedPreferences file "cache". put picks the writer from the
 * value's runtime type, and the getters read values back with defaults.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornerix.android.tv.App;

/** The app's settings store; config.Settings reads it back. */
public class Cache {

    /**
     * Fetched again on each call from App.instance, so the app must be set up before any use.
     */
    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply writes to disk asynchronously, but reads made later in this process see the new
        // value at once.
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
