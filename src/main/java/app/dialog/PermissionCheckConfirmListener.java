/*
 * Confirms the permission-check dialog by calling onConfirm on the dialog's callback when one is
 * set, then dismissing the dialog.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.dialog.PermissionCheckDialog;

public final class PermissionCheckConfirmListener implements View.OnClickListener {
    public final PermissionCheckDialog dialog;

    public PermissionCheckConfirmListener(PermissionCheckDialog permissionCheckDialog) {
        this.dialog = permissionCheckDialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback is copied to a local and null-checked, so a dialog without one is simply
        // dismissed.
        PermissionCheckDialog.PermissionResultCallback callback = this.dialog.callback;
        if (callback != null) {
            callback.onConfirm();
        }
        this.dialog.dismiss();
    }
}
