/*
 * Shows a non-cancellable, full-width loading dialog that closes itself after ten seconds. A
 * CountDownTimer with one-second ticks dismisses it on finish, and the dismiss listener cancels
 * and drops the timer if the dialog is closed earlier.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.txj.airs.ring.R;

/**
 * 加载广告弹窗
 */
public class LoadAdDialog {

    public Context context;
    public Dialog dialog;
    public View dialogView;
    public CountDownTimer timer;

    public LoadAdDialog(Context context) {
        this.context = context;
        timer = new CountDownTimer(10*1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The null check covers the case where the timer is built before the dialog field
                // is assigned.
                if (dialog != null)
                    dialog.dismiss();
            }
        };
        //窗口
        dialog = new Dialog(context, R.style.dialog);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_load_ad, null);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.show();
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new LoadAdDismissListener(this));
        // The timer is started last, once the dismiss listener is in place, so any dismiss from
        // then on also stops it.
        timer.start();
    }
}
