/*
 * Closes the permission-check dialog on click without calling its callback, unlike the confirm
 * listener, which calls onConfirm before dismissing.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.dialog.PermissionCheckDialog;

public final class PermissionCheckCancelListener implements View.OnClickListener {
    public final PermissionCheckDialog dialog;

    public PermissionCheckCancelListener(PermissionCheckDialog permissionCheckDialog) {
        this.dialog = permissionCheckDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
