/*
 * Receives the Xiaomi push SDK's log output once SddCApplication installs it with
 * Logger.setLogger; both log overloads have empty bodies.
 */
package dorledex.com.channel.control;

// 小米推送日志，忽略所有输出
class MiPushLogger implements com.xiaomi.channel.commonutils.logger.LoggerInterface {

    final SddCApplication application;

    MiPushLogger(SddCApplication application) {
        this.application = application;
    }

    @Override
    public void log(String s, Throwable throwable) {
    }

    @Override
    public void log(String s) {
    }
}
