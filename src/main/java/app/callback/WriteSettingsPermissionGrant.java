/*
 * When the user confirms the permission dialog on the player screen, opens the system page where
 * the app can be allowed to modify system settings.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;


import java.util.Objects;

public final class WriteSettingsPermissionGrant implements PermissionCheckDialog.PermissionResultCallback {
    public final PlayMusicActivity activity;

    public WriteSettingsPermissionGrant(PlayMusicActivity playMusicActivity) {
        this.activity = playMusicActivity;
    }

    @Override
    public final void onConfirm() {
        PlayMusicActivity playMusicActivity = this.activity;
        Objects.requireNonNull(playMusicActivity);
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The data URI is "package:" followed by this app's package name, which points the
        // settings page at this app rather than at the full app list.
        StringBuilder sb = new StringBuilder("package:");
        sb.append(playMusicActivity.getPackageName());
        intent.setData(Uri.parse(sb.toString()));
        // No result comes back, so the permission must be checked again when the user returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the player activity itself, which stays beneath the settings page.
        playMusicActivity.startActivity(intent);
    }
}
