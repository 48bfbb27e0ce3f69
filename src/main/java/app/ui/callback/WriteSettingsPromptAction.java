package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torrator.music.MainActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

/**
 * Opens this app's "modify system settings" screen from the pending-permission chain, under the
 * chain's request code 200.
 */
public final class WriteSettingsPromptAction implements PermissionCheckDialog.PermissionResultCallback {

    public final MainActivity activity;

    public WriteSettingsPromptAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 200);
    }
}
