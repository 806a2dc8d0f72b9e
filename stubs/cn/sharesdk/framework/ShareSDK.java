// Stand-in for ShareSDK: there are no share platforms here, so initialising has nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
