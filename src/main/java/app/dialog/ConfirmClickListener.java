/*
 * Confirm button of ConfirmDialog: calls the caller's onConfirm first, then closes the dialog.
 */
package app.dialog;

import android.view.View;

/**
 * 按 确定按钮
 **/
public class ConfirmClickListener implements View.OnClickListener {

    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.listener.onConfirm();
        dialog.dialog.dismiss();
    }
}
