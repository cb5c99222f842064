/*
 * Wraps an Android Dialog tied to an Activity, built once with no title and a transparent frame
 * style and sized to the screen width less a side margin. Subclasses set activity, and usually the
 * dialog, before show, which does nothing while the dialog is null or already visible.
 */
package com.dornezo.refuseclas.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ytljfl.tool.R;

import app.sampling.ScreenUtils;

/**
 * 系统弹窗基础类
 */

public class BaseDialog implements View.OnClickListener {
    protected Dialog dialog;
    protected Activity activity;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 关闭弹出的dialog
     */
    public final void dismiss() {
        // cancel runs any cancel listener set on the dialog before dismissing it.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    protected void initDialog() {
        // Returning here leaves dialog null, so a later show does nothing.
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
            // FEATURE_NO_TITLE must be requested before any content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            ScreenUtils screenUtils = ScreenUtils.instance;
            Activity activity = this.activity;
            int width = screenUtils.getScreenWidth(activity);
            // Width is the screen width minus twice the dp2px value for 40; for example, a screen
            // 1080 wide with dp2px returning 120 gives 840.
            params.width = width - ScreenUtils.dp2px(activity, 40.0F) * 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                ScreenUtils screenUtils = ScreenUtils.instance;
                Activity activity = this.activity;
                int width = screenUtils.getScreenWidth(activity);
                // Set after dialog.show with a margin of 42, so this width replaces the one from
                // initDialog; for the same 1080 screen, if dp2px returns 126 the width becomes
                // 828.
                params.width = width - ScreenUtils.dp2px(activity, 42.0F) * 2;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
