/*
 * Reads and writes typed values in one private SharedPreferences file named app_config, used by
 * the ad classes. Each put uses commit, which writes synchronously and returns whether the write
 * succeeded, so a caller on the UI thread waits for the disk.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsHelper {
    /**
     * Looked up on every call; the framework caches one instance per file name within a process.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPrefs(context).edit().putBoolean(key, value).commit();
    }
}
