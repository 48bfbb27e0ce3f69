/*
 * On each click, creates a join dialog for the popup's current music and stores it on the popup,
 * so later setMusic calls can update it.
 */
package app.dialog;

import android.view.View;

public class JoinListClickListener implements View.OnClickListener {
    public final RingListPopup popup;

    public JoinListClickListener(RingListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.joinDialog = new JoinRingListDialog(popup.context,popup.music);
    }
}
