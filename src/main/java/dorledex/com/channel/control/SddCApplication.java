/*
 * Application subclass that keeps process-wide static state: the application instance, a plain and
 * a rounded image loader, the current user and the current region. onCreate stores the instance
 * first. Only when the process is the main one does it start ShareSDK, register Xiaomi push, start
 * Cube and build both image loaders. The push logger is installed in every process. The loader
 * getters therefore return null in other processes and before onCreate runs, and helpers such as
 * PrefUtil that reach the context through getInstance depend on onCreate having run.
 */
package dorledex.com.channel.control;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import cn.sharesdk.framework.ShareSDK;

import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.ImageTask;
import in.srain.cube.image.impl.DefaultImageLoadHandler;
import in.srain.cube.image.impl.DefaultImageReSizer;

import java.util.List;

import dorledex.com.channel.entity.Region;
import dorledex.com.channel.entity.UserEntity;
import dorledex.com.channel.listener.ActivityLifeListener;
import dorledex.com.sddc.R;

public class SddCApplication extends Application {

    private static ImageLoader imageLoader;

    private static ImageLoader roundedImageLoader;

    /**
     * Lives only in this static field, so it starts as null in each new process until
     * setCurrentUser is called.
     */
    private static UserEntity currentUser;

    /* 当前地区 */
    private static Region currentRegion;

    private static SddCApplication instance;

    private final ActivityLifeListener activityLifeListener = new ActivityLifeListener();

    @Override
    public void onCreate() {
        // Assigned before the process check so that getInstance is non-null in every process, not
        // just the main one.
        instance = this;
        if (isMainProcess()) {
            // shareSDK初始化
            ShareSDK.initSDK(this);
            // 只在主进程注册小米推送
            MiPushClient.registerPush(instance, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

            in.srain.cube.Cube.onCreate(this);

            // 初始化图片加载
            imageLoader = ImageLoaderFactory.create(this);
            // Only the plain loader gets the custom resizer; the rounded loader keeps whatever
            // resizer the factory gives it.
            imageLoader.setImageReSizer(new ImageResizer());
            imageLoader.setImageLoadHandler(new LoadFailImageHandler(this));

            // 圆形图片加载
            RoundedImageLoadHandler handler = new RoundedImageLoadHandler(this);
            // Turns rounding on with a value of 150 for every image that the rounded loader shows.
            handler.setImageRounded(true, 150);
            roundedImageLoader = ImageLoaderFactory.create(this);
            roundedImageLoader.setImageLoadHandler(handler);
        }

        // Sits outside the main-process branch, so secondary processes also route push SDK logging
        // to MiPushLogger.
        Logger.setLogger(this, new MiPushLogger(this));
    }

    /**
     * Walks the running processes and returns true only for an entry that has this pid and a
     * process name exactly equal to the package name; a process named like "pkg:remote" fails the
     * equals test, so it counts as secondary.
     */
    private boolean isMainProcess() {
        // 判断当前进程是否为主进程
        ActivityManager actManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = actManager.getRunningAppProcesses();
        boolean found = false;
        String pkgName = getPackageName();
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if ((procInfo.pid == pid) && (pkgName.equals(procInfo.processName))) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Null until onCreate has run for this process.
     */
    public static SddCApplication getInstance() {
        return instance;
    }

    /**
     * Null outside the main process, because it is only created inside the isMainProcess branch.
     */
    public static ImageLoader getRoundedImageLoader() {
        return roundedImageLoader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     *
     * @return Current User Entity
     */
    public static UserEntity getCurrentUser() {
        return currentUser;
    }

    /**
     * Same effect as setCurrentUser(null).
     */
    public static void clearCurrentUser(){
        currentUser = null;
    }

    public static void setCurrentUser(UserEntity currentUser) {
        SddCApplication.currentUser = currentUser;
    }

    public static void setCurrentRegion(Region currentRegion) {
        SddCApplication.currentRegion = currentRegion;
    }

    public static Region getCurrentRegion() {
        return SddCApplication.currentRegion;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Shows the load_fail drawable both while loading and after an error, and fades the final
     * image in.
     */
    class LoadFailImageHandler extends DefaultImageLoadHandler {

        public LoadFailImageHandler(Context context) {
            super(context);
            setErrorResources(R.drawable.load_fail);
            setLoadingResources(R.drawable.load_fail);
            setImageFadeIn(true);
        }

        @Override
        public void onLoadFinish(ImageTask task, CubeImageView imageView, BitmapDrawable result) {
            super.onLoadFinish(task, imageView, result);
        }

    }
    // 圆形图片
    class RoundedImageLoadHandler extends DefaultImageLoadHandler {

        /**
         * Same setup as LoadFailImageHandler, but uses the buffer_head drawable as the loading and
         * error image for round avatars.
         */
        public RoundedImageLoadHandler(Context context) {
            super(context);
            setErrorResources(R.drawable.buffer_head);
            setLoadingResources(R.drawable.buffer_head);
            setImageFadeIn(true);
        }

        @Override
        public void onLoadFinish(ImageTask task, CubeImageView imageView, BitmapDrawable result) {
            super.onLoadFinish(task, imageView, result);
        }

    }

    /**
     * Hands back the default remote URL unchanged, so images load from the address in the task as
     * given.
     */
    class ImageResizer extends DefaultImageReSizer {
        @Override
        public String getRemoteUrl(ImageTask task) {
            return super.getRemoteUrl(task);
        }
    }

}
