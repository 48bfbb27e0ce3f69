/*
 * Click listener on the secret-settings screen that opens WebViewActivity through startPage with
 * page type 5. PhoneWebSpan also uses type 5 but passes an explicit url extra.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.SecretSettingActivity;
import com.torrator.music.activity.WebViewActivity;

public final class SecretWebClickListener implements View.OnClickListener {
    public final SecretSettingActivity activity;

    public SecretWebClickListener(SecretSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.startPage(activity, 5);
    }
}
