/*
 * Supplies the About screen's two texts through one shared instance. These are the about_text
 * string resource and a 版本号： line built from the installed package's versionName.
 */
package app.sampling;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ytljfl.tool.R;

public final class AboutInfo {
    public static final AboutInfo instance = new AboutInfo();

    private AboutInfo() {
    }

    public final String getAboutText(Context context) {
        return context.getString(R.string.about_text);
    }

    /**
     * The versionName of the installed package, as the manifest gives it.
     */
    public final String getVersionText(Context context) {
        try {
            return "版本号：" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty text, without the prefix.
            return "";
        }
    }
}
