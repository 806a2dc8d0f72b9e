/*
 * Base activity that hides the support action bar and builds two loading dialogs in onCreate: a
 * small one, and a full-screen one with a transparent background shown from the top. Each dialog's
 * show listener sets the shared loading flag and starts a background runnable. showLoading and
 * showSmallLoading show or dismiss their dialog and set the same flag, and both do nothing while
 * their dialog is still null, so they only work after onCreate has run. On pause it clears the
 * image loader's memory cache.
 */
package dorledex.com.channel.control.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import dorledex.com.channel.control.SddCApplication;
import dorledex.com.channel.widget.LoadingDialog;
import dorledex.com.sddc.R;

/**
 * Activity根类，实现通用功能
 */
public abstract class LoadingBaseActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * 是否显示加载中提示
     */
    boolean loading = false;

    Dialog loadingDialog;
    Dialog smallLoadingDialog;

    final int timeout = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar is hidden before the dialogs are built; getSupportActionBar returning
        // null here would throw, so the theme must supply an action bar.
        initPresenter();
        initDialogs();
    }

    private void initDialogs() {
        // 初始化Loading提示对话框
        smallLoadingDialog = new LoadingDialog(this, R.layout.dialog_sloading,
                R.style.progress_sdialog);
        smallLoadingDialog.setContentView(R.layout.dialog_sloading);
        smallLoadingDialog.setOnShowListener(new LoadingShowListener(this));

        loadingDialog = new LoadingDialog(this, R.layout.dialog_loading,
                R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog_loading);

        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        // FILL_PARENT on both axes stretches the full dialog over the whole window.
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.setOnShowListener(new FullLoadingShowListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the image memory cache on every pause frees bitmap memory while the screen is
        // not visible.
        SddCApplication.getImageLoader().getImageProvider().clearMemoryCache();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPresenter() {
        getSupportActionBar().hide();
    }

    /**
     * 显示加载窗口
     */
    public void showLoading(boolean isShow) {
        if (loadingDialog != null) {
            if (isShow) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
            // Both dialogs share one loading flag, so dismissing either one clears it even if the
            // other is still showing.
            loading = isShow;
        }
    }

    public void showSmallLoading(boolean isShow) {
        if (smallLoadingDialog != null) {
            if (isShow) {
                smallLoadingDialog.show();
            } else {
                smallLoadingDialog.dismiss();
            }
            loading = isShow;
        }
    }
}
