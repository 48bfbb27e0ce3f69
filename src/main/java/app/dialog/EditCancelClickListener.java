/*
 * Cancel control of EditDialog: calls the callback's onCancel, then closes the dialog.
 */
package app.dialog;

import android.view.View;

/**
 * 按 取消按钮
 **/
public class EditCancelClickListener implements View.OnClickListener {

    public final EditDialog owner;

    public EditCancelClickListener(EditDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.listener.onCancel();
        owner.dialog.dismiss();
    }
}
