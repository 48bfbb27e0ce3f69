/*
 * Handles the cancel button of the add-list dialog by telling the dialog's callback about the
 * cancellation and then dismissing the underlying Dialog.
 */
package app.dialog;

import android.view.View;

public class AddRingListCancelListener implements View.OnClickListener {
    public final AddRingListDialog dialog;

    public AddRingListCancelListener(AddRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onCancel();
        dialog.dialog.dismiss();
    }
}
