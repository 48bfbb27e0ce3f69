/*
 * Opens the system screen for the modify-system-settings permission, scoped to this app's package,
 * when the user picks settings in PlayMusicActivity's permission check dialog.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

public final class PlayMusicWriteSettingsListener implements PermissionCheckDialog.PermissionResultCallback {

    public final PlayMusicActivity playActivity;

    public PlayMusicWriteSettingsListener(PlayMusicActivity paramActivity) {
        this.playActivity = paramActivity;
    }

    @Override
    public final void openSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI points the settings screen at this app rather than the general app
        // list.
        intent.setData(Uri.parse("package:" + playActivity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        playActivity.startActivity(intent);
    }
}
