package com.dornezo.refuseclas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import app.sampling.HttpHelper;
import garbageapi.GarbageApiStub;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: the app's start, run by the README's start command. Robolectric is the app's host:
 * this starts the manifest's launcher activity (with the garbage-API stand-in running), lets the
 * main looper run past the splash delay, follows the screens it opens, prints which screen shows
 * and whether the privacy dialog is up, and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        try (GarbageApiStub api = new GarbageApiStub(0)) {
            System.setProperty(HttpHelper.API_URL_PROPERTY, api.url());
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean dialogUp = dialog != null && dialog.isShowing();
            System.out.println("Showing: " + activity.getClass().getSimpleName()
                    + (dialogUp ? ", with the privacy dialog up" : ""));

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogUp) {
                View dialogView = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved: target/screen.png");
        }
    }
}
