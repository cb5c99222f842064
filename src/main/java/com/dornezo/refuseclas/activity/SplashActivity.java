/*
 * Shows the splash screen and decides whether to show the privacy dialog first. The flag
 * sp_have_show_privacy_dialog is read from SpUtils on create. When it is unset, a PrivacyDialog is
 * shown: its onCancel path stores the flag and schedules the move to MainActivity, and its
 * onConfirm path only closes the activity. When the flag is set, the delayed move is scheduled at
 * once.
 */
package com.dornezo.refuseclas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ytljfl.tool.R;
import com.dornezo.refuseclas.views.dialog.PrivacyDialog;
import com.dornezo.refuseclas.views.dialog.BaseDialog.DialogCallback;

import app.sampling.SpUtils;

/**
 * 欢迎页面
 */
public final class SplashActivity extends BaseActivity {
    /**
     * Created while the activity is constructed on the main thread, so its posted Runnables run on
     * that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Posts on the main thread's Handler; onDestroy removes a start that has not run yet.
     * finish() is called after the start so that going back does not return to the splash.
     */
    public final void goToMain() { //延时跳转到主界面
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(SplashActivity.this.getActivity(), MainActivity.class); // 获取context
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }, 1200L); // 延时1200ms
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        boolean hasShownPrivacyDialog = SpUtils.getInstance(this.getContext()).getBoolean("sp_have_show_privacy_dialog"); // 获取应用程序的设置变量
        if (!hasShownPrivacyDialog) { // 用户第一次打开程序就打开隐私
            (new PrivacyDialog(this.getActivity(), new DialogCallback() {
                @Override
                public void onConfirm() {
                    SplashActivity.this.finish();
                }

                @Override
                public void onCancel() {
                    // The flag is written only on this path, so leaving through onConfirm shows
                    // the dialog again on the next launch.
                    SpUtils.getInstance(SplashActivity.this.getContext()).putBoolean("sp_have_show_privacy_dialog", true); // 第一次打开后设置变量为true
                    SplashActivity.this.goToMain();
                }
            })).show();
        } else {
            this.goToMain();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

}
