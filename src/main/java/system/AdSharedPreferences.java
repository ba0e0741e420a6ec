/*
 * Wraps one private preferences file in typed read and write helpers. Each write opens its own
 * editor and saves with apply, so later reads see the value at once while the disk write finishes
 * in the background. Reads never fail on a missing key and return a fixed default instead.
 */
package system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 讯飞广告SDK共享文件获取工具
 */

public abstract class AdSharedPreferences {

    private static final String PREFS_NAME = "IFLY_AD_SHARED";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString2(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putInt2(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getInt2(Context context, String key) {
        return getPrefs(context).getInt(key, -1);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong2(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }


}
