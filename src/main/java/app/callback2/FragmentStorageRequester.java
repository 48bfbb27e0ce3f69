/*
 * When the permission dialog calls back, asks for storage write and read permissions through the
 * fragment itself with request code 0, so Android delivers the result to the fragment's own
 * permission-result callback.
 */
package app.callback2;

import android.Manifest;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.fragment.MediaChildAdFragment;

public final class FragmentStorageRequester implements PermissionCheckDialog.PermissionResultCallback {
    public final MediaChildAdFragment fragment;

    public FragmentStorageRequester(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void requestStoragePermission() {
        fragment.requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }
}
