/*
 * Closes the tip-style dialog and then runs its optional Kotlin confirmAction; when the action is
 * null, the click only dismisses.
 */
package app.dialog;

import android.view.View;

import com.torrator.music.dialog.TipStyleDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TipStyleConfirmListener implements View.OnClickListener {
    public final TipStyleDialog dialog;

    public TipStyleConfirmListener(TipStyleDialog tipStyleDialog) {
        this.dialog = tipStyleDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The action is read after dismiss, so it runs once the dialog has been asked to close.
        Function0<Unit> confirmAction = this.dialog.confirmAction;
        if (confirmAction != null) {
            confirmAction.invoke();
        }
    }
}
