// Stand-in for MiPush's logger interface (obfuscated name a_2), which the app's MiPushLogger implements.
package com.xiaomi.a.a.c;

public interface a_2 {
    void a(String message, Throwable throwable);

    void a(String message);
}
