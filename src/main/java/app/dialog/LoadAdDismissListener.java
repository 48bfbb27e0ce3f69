/*
 * Cancels the owning LoadAdDialog's countdown when the dialog is dismissed, then clears the field,
 * so a later dismiss finds no timer to cancel.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public class LoadAdDismissListener implements DialogInterface.OnDismissListener {
    public final LoadAdDialog loadAdDialog;

    public LoadAdDismissListener(LoadAdDialog loadAdDialog) {
        this.loadAdDialog = loadAdDialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        CountDownTimer timer = loadAdDialog.timer;
        if (timer != null) {
            timer.cancel();
            loadAdDialog.timer = null;
        }
    }
}
