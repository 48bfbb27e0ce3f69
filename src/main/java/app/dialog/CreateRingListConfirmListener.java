/*
 * Checks the typed list name and, when it is not empty, sends a create request whose result goes
 * to a response listener tied to the same dialog.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.torrator.music.net.ServerApi;

import app.util.AppUtils;

public class CreateRingListConfirmListener implements View.OnClickListener {
    public final AddRingListDialog dialog;

    public CreateRingListConfirmListener(AddRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String content = this.dialog.nameInput.getText().toString();
        // Only zero-length text is rejected, with a toast, and the dialog stays open; a name made
        // only of spaces is still sent as typed.
        if (TextUtils.isEmpty(content)) {
            AppUtils.showToast(dialog.context, "请输入铃单名称");
            return;
        }
        ServerApi.createRingList(content, new CreateRingListResponseListener(dialog));
    }
}
