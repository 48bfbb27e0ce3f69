/*
 * Callback from PermissionCheckDialog that asks for external storage read and write permissions on
 * behalf of SearchMusicActivity.
 */
package app.callback;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import com.torrator.music.activity.SearchMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

public final class SearchPermissionRequester implements PermissionCheckDialog.PermissionResultCallback {
    public final SearchMusicActivity activity;

    public SearchPermissionRequester(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void requestStoragePermission() {
        // The grant or denial arrives in the activity's onRequestPermissionsResult with request
        // code 10001, which the activity must match there.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                10001);
    }
}
