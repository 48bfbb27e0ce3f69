/*
 * Cancel button of ConfirmDialog: calls the caller's onCancel first, then closes the dialog.
 */
package app.dialog;

import android.view.View;

/**
 * 按 取消按钮
 **/
public class CancelClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.listener.onCancel();
        dialog.dialog.dismiss();
    }
}
