/*
 * Closes the owning JoinRingListDialog's window when its cancel button is clicked, without any
 * other action.
 */
package app.dialog;

import android.view.View;

public class JoinRingCancelListener implements View.OnClickListener {

    public final JoinRingListDialog joinDialog;

    public JoinRingCancelListener(JoinRingListDialog joinDialog) {
        this.joinDialog = joinDialog;
    }

    @Override
    public void onClick(View v) {
        joinDialog.dialog.dismiss();
    }
}
