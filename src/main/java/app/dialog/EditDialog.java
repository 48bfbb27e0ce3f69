/*
 * Builds and shows a full-width dialog with one text field for editing a value, pre-filled with
 * the given data. The title feeds both the heading and the field hint, and
 * EditConfirmClickListener reuses that hint as its prompt for blank input. Confirm and cancel go
 * through EditConfirmClickListener and EditCancelClickListener, which read the public fields and
 * report to EditDialogCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.txj.airs.ring.R;

/**
 * 编辑铃单的dialog
 */

public class EditDialog {

    public TextView cancelView;
    public TextView confirmView;
    public Dialog dialog;
    public EditText editText;
    public String content;
    public EditDialogCallback listener;
    public Context context;
    public View view;
    public String title;

    public EditDialog(Context ctx, String title, String data, EditDialogCallback lis){
        this.content = data;
        this.listener = lis;
        this.context = ctx;
        this.title = title;
        dialog = new Dialog(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_ring_list, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        editText = view.findViewById(R.id.et_content);
        TextView tv_title = view.findViewById(R.id.tv_title);
        // With a title T the heading becomes 修改T and the hint 请输入铃单T; without one the layout's own
        // texts stay.
        if(!TextUtils.isEmpty(this.title)) {
            tv_title.setText("修改" + this.title);
            editText.setHint("请输入铃单" + this.title);
        }
        if(!TextUtils.isEmpty(content)){
            editText.setText(content);
        }
        // 取消按钮
        cancelView = view.findViewById(R.id.tv_cancel);
        // 提交按钮
        confirmView = view.findViewById(R.id.tv_sure);

        confirmView.setOnClickListener(new EditConfirmClickListener(this));

        cancelView.setOnClickListener(new EditCancelClickListener(this));
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // This turns back on the cancelling switched off just above, so an outside tap or back
        // closes the dialog with no callback.
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * onConfirm only ever receives non-blank, trimmed text.
     */
    public interface EditDialogCallback {

        void onConfirm(String content);
        void onCancel();
    }
}
