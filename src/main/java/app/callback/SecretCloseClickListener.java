/*
 * Click listener that closes the secret-settings screen by finishing SecretSettingActivity,
 * returning to the activity beneath it on the back stack.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.SecretSettingActivity;

public final class SecretCloseClickListener implements View.OnClickListener {
    public final SecretSettingActivity activity;

    public SecretCloseClickListener(SecretSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
