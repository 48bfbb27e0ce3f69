/*
 * Handles the confirm button of the permission-request dialog by closing the dialog first and
 * then, if a listener is attached, calling onConfirm.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.dialog.PermissionRequestDialog;

public final class PermissionRequestConfirmListener implements View.OnClickListener {
    public final PermissionRequestDialog dialog;

    public PermissionRequestConfirmListener(PermissionRequestDialog permissionRequestDialog) {
        this.dialog = permissionRequestDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes before the callback, so onConfirm runs after the dialog has been asked
        // to close.
        this.dialog.dismiss();
        PermissionRequestDialog.OnConfirmListener callback = this.dialog.listener;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
