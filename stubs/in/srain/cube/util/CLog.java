// Stand-in for cube-sdk's log helper, which the library's classes call but its published aar (1.0.44) leaves out:
// formats the message and hands it to android.util.Log.
package in.srain.cube.util;

import android.util.Log;

public class CLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, String.format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, String.format(msg, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, String.format(msg, args));
    }
}
