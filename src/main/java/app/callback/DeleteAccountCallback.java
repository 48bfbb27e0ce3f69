/*
 * Confirm-dialog listener that asks the server to delete the user. The reply goes to
 * LogoutResultListener, which clears local session data and closes the settings screen on success;
 * cancel does nothing.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.net.ServerApi;

public class DeleteAccountCallback implements ConfirmDialog.ConfirmListener {
    public final SettingActivity activity;

    public DeleteAccountCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ServerApi.deleteUser(new LogoutResultListener(activity));
    }

    @Override
    public void onCancel() {

    }
}
