/*
 * Runs when the ring-operation popup closes by any path and sets the host activity's window alpha
 * back to 1, reversing the 0.5 dim applied when the popup was shown; popup.context must be an
 * Activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class RingOperationDismissListener implements PopupWindow.OnDismissListener {
    public final RingOperationPopup popup;

    public RingOperationDismissListener(RingOperationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        Window window = ((Activity) popup.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }
}
