/*
 * Asks for storage write and read permissions through the fragment's host activity with request
 * code 0, so Android delivers the result to the activity's permission-result callback rather than
 * the fragment's. The fragment must be attached for getActivity to supply that activity.
 */
package app.callback2;

import android.Manifest;
import androidx.core.app.ActivityCompat;

import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.fragment.MediaChildAdFragment;

public final class StoragePermissionRequester implements PermissionCheckDialog.PermissionResultCallback {
    public final MediaChildAdFragment fragment;

    public StoragePermissionRequester(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(fragment.getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }
}
