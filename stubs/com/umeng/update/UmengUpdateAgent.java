// Stand-in for Umeng's self-update service: it always answers that there is no update, so the app goes on.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void update(Context context) {
    }
}
