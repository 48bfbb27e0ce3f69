/*
 * Confirm control of EditDialog: passes the trimmed input to onConfirm and closes the dialog, or
 * keeps it open when the input is blank.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.util.AppUtils;

/**
 * 按 确定按钮
 **/
public class EditConfirmClickListener implements View.OnClickListener {

    public final EditDialog owner;

    public EditConfirmClickListener(EditDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if(TextUtils.isEmpty(owner.editText.getText().toString().trim())){
            // The field's hint text serves as the prompt shown for blank input.
            AppUtils.showToast(owner.context, owner.editText.getHint().toString());
        }else {
            owner.listener.onConfirm(owner.editText.getText().toString().trim());
            owner.dialog.dismiss();
        }
    }
}
