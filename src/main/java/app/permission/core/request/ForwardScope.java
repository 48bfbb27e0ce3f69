package app.permission.core.request;

import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Handed to a ForwardCallback: offers the app's settings page for permissions the system no
 * longer asks for.
 */
public class ForwardScope {
    public final PermissionRequest request;

    public ForwardScope(PermissionRequest request) {
        this.request = request;
    }

    /**
     * The positive button opens the app details page and reports when the user comes back; the
     * negative one reports at once.
     */
    public void showSettingsDialog(String message, String positiveText, String negativeText) {
        new AlertDialog.Builder(request.activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> request.launchSettings(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, result -> request.finish()))
                .setNegativeButton(negativeText, (dialog, which) -> request.finish())
                .show();
    }
}
