package app.callback2;

import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.fragment.MediaChildAdFragment;

public final class FragmentStorageRequester implements PermissionCheckDialog.PermissionResultCallback {
    public final MediaChildAdFragment fragment;

    public FragmentStorageRequester(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests through the fragment, so the result arrives in the fragment's own
     * onRequestPermissionsResult with request code 0.
     */
    @Override
    public final void requestStoragePermission() {
        fragment.requestPermissions(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
    }
}
