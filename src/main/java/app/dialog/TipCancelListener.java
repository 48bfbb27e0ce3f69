/*
 * Closes the tip dialog on click, ignoring any row selection and calling nothing on its listener.
 */
package app.dialog;

import android.view.View;

public class TipCancelListener implements View.OnClickListener {
    public final SetRingMoreTipDialog dialog;

    public TipCancelListener(SetRingMoreTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dialog.dismiss();
    }
}
