/*
 * Reads and writes a saved cookie string and a first-launch flag in the private SharedPreferences
 * file "tlq". The file is opened lazily from the application instance on first use. Each accessor
 * calls ensurePrefs first, so SddCApplication.onCreate must have run. Writes use commit, which
 * blocks until the value is stored.
 */
package dorledex.com.channel.util;

import android.content.Context;
import android.content.SharedPreferences;

import dorledex.com.channel.control.SddCApplication;

/**
 * 保存配置信息
 */
@SuppressWarnings("Unused")
public class PrefUtil {

    private static SharedPreferences prefs;

    private static void ensurePrefs() {
        if (prefs == null) {
            prefs = SddCApplication.getInstance().getSharedPreferences(
                    "tlq", Context.MODE_PRIVATE);
        }
    }

    /**
     * 返回Cookie
     */
    public static String getCookie() {
        ensurePrefs();
        // Returns the empty string when no cookie has been saved yet.
        return prefs.getString("cook", "");
    }

    /**
     * 保存Cookie到SharedPreferences
     *
     * @param cookieJSON
     */
    public static void saveCookie(String cookieJSON) {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cook", cookieJSON);
        editor.commit();
    }

    public static int getFirstLaunch() {
        ensurePrefs();
        // Returns 0 until setFirstLaunch has stored a value.
        return prefs.getInt("first", 0);
    }

    public static void setFirstLaunch(int first) {
        ensurePrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("first", first);
        editor.commit();
    }

}
