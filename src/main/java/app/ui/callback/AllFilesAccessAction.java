package app.ui.callback;

import android.content.Intent;
import android.provider.Settings;

import com.torrator.music.MainActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

/**
 * Opens the all-files-access settings list. The operation has to be chosen again afterwards.
 */
public final class AllFilesAccessAction implements PermissionCheckDialog.PermissionResultCallback {

    public final MainActivity activity;

    public AllFilesAccessAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
