package com.dornezo.refuseclas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dornezo.refuseclas.activity.MainActivity;
import com.dornezo.refuseclas.activity.SplashActivity;
import com.dornezo.refuseclas.views.ToastHelper;
import com.ytljfl.tool.R;

import app.sampling.ScreenUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host does and gives the tests a user's hands: taps, the clock, the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /**
     * Each test is a new process: the singletons that a process would start empty start empty.
     */
    @Before
    public void newProcess() throws Exception {
        ToastHelper.instance = null;
        Field lastClick = ScreenUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1000L);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SplashActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * From the launcher through the privacy dialog's 同意 to the main screen.
     */
    protected static MainActivity startMain() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.tv_cancel).performClick();
        }
        idle(1200);
        MainActivity main = follow(splash, MainActivity.class);
        idle(600);
        return main;
    }

    /**
     * Starts the screen that from asked for, as the host would.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The text of the last toast, plain or drawn by ToastHelper.
     */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        View custom = toast == null ? null : toast.getView();
        return custom != null ? ((TextView) custom.findViewById(R.id.tv_toast)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void setOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
