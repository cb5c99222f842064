/*
 * Small helpers that work from a context: screen width and dp-to-pixel sizes from the display
 * metrics, a network check, and a tap throttle. The throttle's last-tap time is a single static
 * shared by every caller.
 */
package app.sampling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

public final class ScreenUtils {
    public static final ScreenUtils instance = new ScreenUtils();
    /**
     * Two clicks closer together than this count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500L;
    /**
     * Starting at minus the interval means the first call is never fast, since any elapsed time t
     * ≥ 0 gives t + 500 ≥ 500.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ScreenUtils() {
    }

    public final int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5
        // pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * True when the previous call was less than MIN_CLICK_INTERVAL ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        // This is updated on every call, whether the call was fast or not.
        lastClickTime = now;
        return fast;
    }

    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
