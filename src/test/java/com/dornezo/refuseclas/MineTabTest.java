/*
 * Opens the third tab, 我的, and taps each row: about, the two agreement pages, the system settings
 * page and feedback. The update check answers "latest" online and warns offline.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornezo.refuseclas.activity.AboutUsActivity;
import com.dornezo.refuseclas.activity.FeedbackActivity;
import com.dornezo.refuseclas.activity.MainActivity;
import com.dornezo.refuseclas.activity.MdWebViewActivity;
import com.ytljfl.tool.R;

import org.junit.Test;

public class MineTabTest extends AppTestBase {

    private static MainActivity mineTab() {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(500);
        return main;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.rl_about_us));
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals(main.getString(R.string.about_text), text(about, R.id.tv_about_text));
        // The version comes from the installed package's versionName, here 1.0.0.
        assertEquals("版本号：1.0.0", text(about, R.id.tv_version));

        // These rows load different addresses from the splash dialog's links in LaunchTest.
        String[][] pages = {{"用户协议", "http://docs.example/trash-app/user.html"}, {"隐私协议", "http://docs.example/trash-app/privacy.html"}};
        int[] rows = {R.id.rl_user_agreement, R.id.rl_privacy_agreement};
        for (int i = 0; i < 2; i++) {
            tap(main.findViewById(rows[i]));
            // Each page is started from the main screen, so follow reads main's next started
            // intent each time.
            MdWebViewActivity page = follow(main, MdWebViewActivity.class);
            assertEquals(pages[i][0], text(page, R.id.tv_title));
            // The title bar shows the row's name, and the WebView's last loaded address is the
            // page's URL.
            assertEquals(pages[i][1], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }

        tap(main.findViewById(R.id.rl_authority_management));
        // The settings page belongs to the system, so the test checks only the intent and does not
        // follow it.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data is the package URI of this app, com.ytljfl.tool.
        assertEquals("package:com.ytljfl.tool", settings.getDataString());

        tap(main.findViewById(R.id.rl_feedback));
        follow(main, FeedbackActivity.class);
    }

    @Test
    public void updateCheckSaysLatestOnlineAndNetworkErrorOffline() {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.rl_update));
        assertEquals("已经是最新版本", lastToast());
        setOffline();
        // Once offline, the same row gives the network warning instead.
        tap(main.findViewById(R.id.rl_update));
        assertEquals("网络异常，请检查网络", lastToast());
    }
}
