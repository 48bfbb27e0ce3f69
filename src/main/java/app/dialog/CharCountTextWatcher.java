/*
 * Keeps a counter label in step with the list-name input, rewriting it after every edit as the
 * current length over 12.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class CharCountTextWatcher implements TextWatcher {
    public final AddRingListDialog dialog;
    public final TextView countView;

    public CharCountTextWatcher(AddRingListDialog dialog, TextView countView) {
        this.dialog = dialog;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the dialog's input field rather than the Editable argument; for example, the text
        // "abcd" gives "4/12", and an empty field gives "0/12".
        if (TextUtils.isEmpty(dialog.nameInput.getText().toString())) {
            countView.setText("0/12");
        } else {
            countView.setText(dialog.nameInput.getText().toString().length() + "/12");
        }
    }
}
