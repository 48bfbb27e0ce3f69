/*
 * Click handler that closes the given PermissionSettingActivity by calling finish on it; the
 * clicked view is not used.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.PermissionSettingActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final PermissionSettingActivity activity;

    public CloseClickListener(PermissionSettingActivity permissionSettingActivity) {
        this.activity = permissionSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
