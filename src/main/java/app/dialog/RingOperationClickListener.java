package app.dialog;

import android.view.View;

public class RingOperationClickListener implements View.OnClickListener {
    public final RingListPopup popup;

    public RingOperationClickListener(RingListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The new dialog is kept on the popup so setMusic can update its music.
        popup.operationPopup = new JoinRingListDialog(popup.context,popup.music);
    }
}
