/*
 * Dismisses the tip-style dialog on click without running its confirmAction, which only the
 * confirm listener invokes.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.dialog.TipStyleDialog;

public final class TipStyleCancelListener implements View.OnClickListener {
    public final TipStyleDialog dialog;

    public TipStyleCancelListener(TipStyleDialog tipStyleDialog) {
        this.dialog = tipStyleDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
