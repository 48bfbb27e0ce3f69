/*
 * Links the network layer back to the add-list dialog by holding the dialog, so that however the
 * request ends it can reach the dialog's context, callback and window.
 */
package app.dialog;

import android.app.Dialog;
import android.util.Log;

import com.torrator.music.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * Handles the create request; both outcomes close the dialog with a toast, and only success
 * notifies onCreated.
 */
public class CreateRingListResponseListener implements OnResponseListener {

    public final AddRingListDialog dialog;

    public CreateRingListResponseListener(AddRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object object) {
        AppUtils.showToast(dialog.context, "新建铃单成功！");
        // The callback is null-checked here and is notified before the window closes, so onCreated
        // runs while the dialog is still showing.
        if (dialog.listener != null) {
            dialog.listener.onCreated();
        }
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
    }

    @Override
    public void onError(String code, String msg, String objJson) {
        Log.d("dev", "onError: ");
        AppUtils.showToast(dialog.context, "新建铃单失败！");
        Dialog shownDialog = dialog.dialog;
        if (shownDialog != null) {
            shownDialog.dismiss();
        }

    }
}
