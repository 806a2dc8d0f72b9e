// Stand-in for MiPush's Logger: keeps the logger the app sets; the push stand-in logs through it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    static com.xiaomi.channel.commonutils.logger.LoggerInterface logger;

    public static void setLogger(Context context, com.xiaomi.channel.commonutils.logger.LoggerInterface newLogger) {
        logger = newLogger;
    }
}
