/*
 * Restores full window opacity on the host activity when the ring-list popup closes, undoing the
 * 0.5 alpha dim applied when the popup opened; popup.context must be an Activity or the cast
 * fails.
 */
package app.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class RingListDismissListener implements PopupWindow.OnDismissListener {
    public final RingListPopup popup;

    public RingListDismissListener(RingListPopup popup) {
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
