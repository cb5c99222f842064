package app.sampling;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

public final class AuthorityManager {
    public static final AuthorityManager instance = new AuthorityManager();

    private AuthorityManager() {
    }

    /**
     * Opens this app's page in the system settings, where its permissions are managed.
     */
    public final void openSettings(FragmentActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
