// Stand-in for MiPush's logger interface, which the app's MiPushLogger implements.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String message, Throwable throwable);

    void log(String message);
}
