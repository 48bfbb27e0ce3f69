/*
 * Click listener on the secret-settings screen that opens WebViewActivity through startPage with
 * page type 4; SecretWebClickListener does the same with type 5.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.SecretSettingActivity;
import com.torrator.music.activity.WebViewActivity;

public final class SecretOpenWebClickListener implements View.OnClickListener {
    public final SecretSettingActivity activity;

    public SecretOpenWebClickListener(SecretSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.startPage(activity, 4);
    }
}
