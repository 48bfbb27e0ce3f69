package app.ui.callback;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.torrator.music.MainActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

/**
 * Asks the system for both storage permissions.
 */
public final class StoragePermissionAction implements PermissionCheckDialog.PermissionResultCallback {

    public final MainActivity activity;

    public StoragePermissionAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Request code 10001 is MainActivity's storage code; its grant goes on to the
        // write-settings check.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
    }
}
