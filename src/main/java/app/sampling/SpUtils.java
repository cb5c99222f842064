/*
 * Keeps boolean flags in the private preference file app_settings. getInstance builds a new
 * wrapper on each call, but all wrappers read and write that one file.
 */
package app.sampling;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved flags, kept in its SharedPreferences.
 */
public final class SpUtils {
    private final SharedPreferences preferences;

    private SpUtils(Context context) {
        preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public final boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return preferences.getBoolean(key, false);
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
