/*
 * Click listener on the secret-settings screen that opens PermissionSettingActivity, using the
 * activity both to start it and as the context for the explicit intent.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.torrator.music.activity.PermissionSettingActivity;
import com.torrator.music.activity.SecretSettingActivity;

public final class OpenPermissionSettingClickListener implements View.OnClickListener {
    public final SecretSettingActivity activity;

    public OpenPermissionSettingClickListener(SecretSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, PermissionSettingActivity.class));
    }
}
