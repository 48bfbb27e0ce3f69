package app.ui.callback;

import com.torrator.music.MainActivity;
import com.torrator.music.dialog.PermissionRequestDialog;

import java.util.ArrayList;

/**
 * Starts the pending-permission chain with the items the dialog listed.
 */
public final class PermissionRequestConfirm implements PermissionRequestDialog.OnConfirmListener {

    public final MainActivity activity;
    public final ArrayList<String> items;

    public PermissionRequestConfirm(MainActivity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onConfirm() {
        // pushed in reverse so the first item ends up on top of the stack
        int size = items.size();
        while (--size >= 0) {
            activity.pendingPermissions.push(items.get(size));
        }
        activity.handlePendingPermission();
    }
}
