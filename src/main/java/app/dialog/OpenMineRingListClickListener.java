/*
 * Starts MineRingListActivity from the popup's context on click, passing no extras and leaving the
 * popup open.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.torrator.music.activity.MineRingListActivity;

public class OpenMineRingListClickListener implements View.OnClickListener {
    public final RingListPopup popup;

    public OpenMineRingListClickListener(RingListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.context.startActivity(new Intent(popup.context, MineRingListActivity.class));
    }
}
