/*
 * Builds and shows a full-width two-button dialog at construction time, with the given message as
 * its body text. The buttons are wired to ConfirmClickListener and CancelClickListener. These read
 * this object's public listener and dialog fields to report the choice and then dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.txj.airs.ring.R;

/**
 * 两个按钮的dialog
 */

public class ConfirmDialog {

    public Button cancelButton;
    public Button confirmButton;
    public Dialog dialog;
    public String message;
    public ConfirmListener listener;
    public Context context;

    public View view;

    public ConfirmDialog(Context ctx, String msg, ConfirmListener l){
        this.message = msg;
        this.listener = l;
        this.context = ctx;

        dialog = new Dialog(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // 取消按钮
        cancelButton = view.findViewById(R.id.bt_cancel);
        // 提交按钮
        confirmButton = view.findViewById(R.id.bt_sure);

        // An empty or null message leaves the layout's own body text in place.
        if(!TextUtils.isEmpty(message)) {
            tv_content.setText(message);
        }

        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        cancelButton.setOnClickListener(new CancelClickListener(this));
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // Called after setCancelable(false), this turns cancelling back on, so an outside tap or
        // the back key closes the dialog without any ConfirmListener call.
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Exactly one of these runs per button tap, before the dialog is dismissed.
     */
    public interface ConfirmListener {

        void onConfirm();
        void onCancel();
    }

}
