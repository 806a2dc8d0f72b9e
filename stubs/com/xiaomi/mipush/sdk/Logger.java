// Stand-in for MiPush's Logger: keeps the logger the app sets; the push stand-in logs through it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class Logger {
    static com.xiaomi.a.a.c.a_2 logger;

    public static void setLogger(Context context, com.xiaomi.a.a.c.a_2 newLogger) {
        logger = newLogger;
    }
}
