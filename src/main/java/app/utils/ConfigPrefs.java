/*
 * Wraps one private SharedPreferences file with string and boolean read and write helpers; each
 * call looks the file up again from the given Context, so this class holds no state of its own.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ConfigPrefs {
    // SharedPreferences文件名
    private static final String SHARED_PREFERENCES_FILE_NAME = "tqyt_config";

    private static SharedPreferences getConfigPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存配置信息
     */
    public static boolean putStringConfig(Context context, String key, String value) {
        // commit writes synchronously, so the caller blocks until the write finishes and gets its
        // success as the return value.
        return getConfigPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 保存配置信息
     */
    public static boolean putBooleanConfig(Context context, String key, boolean value) {
        return getConfigPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取key对应的value值
     */
    public static String getStringConfig(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key has never been stored.
        return getConfigPrefs(context).getString(key, defaultValue);
    }

    /**
     * 获取key对应的value值
     */
    public static boolean getBooleanConfig(Context context, String key, boolean defaultValue) {
        return getConfigPrefs(context).getBoolean(key, defaultValue);
    }


}
