/*
 * Opens a new add-list dialog on every click of the popup's create button, using the popup's
 * context; the dialog shows itself from its constructor, so no reference to it is kept.
 */
package app.dialog;

import android.view.View;

public class CreateRingListClickListener implements View.OnClickListener {
    public final RingListPopup popup;

    public CreateRingListClickListener(RingListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        new AddRingListDialog(popup.context, new AddRingListDialog.AddRingListCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCreated() {

            }
        });

    }
}
