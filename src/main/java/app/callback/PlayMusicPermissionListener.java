/*
 * When the user confirms the permission request dialog, loads the given permission names onto the
 * activity's pendingPermissions stack and asks the activity to request the next one. Each item
 * must be a String.
 */
package app.callback;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.dialog.PermissionRequestDialog;

import java.util.List;

public final class PlayMusicPermissionListener implements PermissionRequestDialog.OnConfirmListener {

    public final PlayMusicActivity playActivity;
    public final List items;

    public PlayMusicPermissionListener(PlayMusicActivity paramActivity, List paramList) {
        this.playActivity = paramActivity;
        this.items = paramList;
    }

    @Override
    public final void onConfirm() {
        // pushed in reverse so the first item ends up on top of the stack
        int size = items.size();
        // Example: items [A, B, C] are pushed C, B, A, which leaves A on top. An empty list pushes
        // nothing, but requestNextPermission is still called.
        while (--size >= 0) {
            playActivity.pendingPermissions.push((String) items.get(size));
        }
        playActivity.requestNextPermission();
    }

}
