/*
 * Permission-dialog callback for the ring list editor: when the user confirms, it asks the system
 * for write and read external storage access.
 */
package app.callback;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import com.torrator.music.activity.EditRingListActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

import java.util.Objects;

public final class EditRingListPermissionGrant implements PermissionCheckDialog.PermissionResultCallback {
    public final EditRingListActivity activity;

    public EditRingListPermissionGrant(EditRingListActivity editRingListActivity) {
        this.activity = editRingListActivity;
    }

    @Override
    public final void onConfirm() {
        EditRingListActivity editRingListActivity = this.activity;
        Objects.requireNonNull(editRingListActivity);
        // The activity's permission-result callback must match request code 100 to tell this
        // request apart from others.
        ActivityCompat.requestPermissions(editRingListActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
    }
}
