package app.callback;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

import java.util.Objects;

/**
 * Confirm callback of the permission dialog on the player screen: asks the system for both storage
 * permissions.
 */
public final class PlayMusicPermissionGrant implements PermissionCheckDialog.PermissionResultCallback {
    public final PlayMusicActivity activity;

    public PlayMusicPermissionGrant(PlayMusicActivity playMusicActivity) {
        this.activity = playMusicActivity;
    }

    @Override
    public final void onConfirm() {
        PlayMusicActivity playMusicActivity = this.activity;
        Objects.requireNonNull(playMusicActivity);
        // Request code 10001 must match the check in PlayMusicActivity's permission result
        // handler.
        ActivityCompat.requestPermissions(playMusicActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
    }
}
