/*
 * Tells whether the device's API level is at least a given SDK version, inclusive of that version.
 */
package dorledex.com.channel.util;

import android.os.Build;

/**
 * 系统版本工具类
 */
public class VersionUtil {

    /**
     * 判断系统版本是否不低于指定的SDK版本
     */
    public static boolean isSdkAtLeast(int sdk) {
        return (Build.VERSION.SDK_INT >= sdk);
    }
}
