/*
 * Permission-dialog callback for PlayMusicActivity. When the user chooses to open settings, it
 * launches the system all-files-access screen using the bare intent action, with no package URI.
 */
package app.callback;

import android.content.Intent;
import android.provider.Settings;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

public final class PlayMusicFileAccessListener implements PermissionCheckDialog.PermissionResultCallback {

    public final PlayMusicActivity playActivity;

    public PlayMusicFileAccessListener(PlayMusicActivity paramActivity) {
        this.playActivity = paramActivity;
    }

    @Override
    public final void openSettings() {
        playActivity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
