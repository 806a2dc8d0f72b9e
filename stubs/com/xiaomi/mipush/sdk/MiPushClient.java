// Stand-in for MiPush's client: there is no push service here; registering gives this install a
// registration id, which getRegId returns from then on (null before).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            // Unlike MiPush, which hands the id over later from its push service, this stub makes
            // it at once.
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        if (Logger.logger != null) {
            Logger.logger.log("registered " + context.getPackageName() + " as " + regId);
        }
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
