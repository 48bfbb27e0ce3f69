/*
 * The same as the play screen's file-access callback, but for SearchMusicActivity: choosing
 * settings in the permission check dialog starts the system all-files-access screen.
 */
package app.callback;

import android.content.Intent;
import android.provider.Settings;

import com.torrator.music.activity.SearchMusicActivity;
import com.torrator.music.dialog.PermissionCheckDialog;

public final class SearchFileAccessListener implements PermissionCheckDialog.PermissionResultCallback {

    public final SearchMusicActivity searchActivity;

    public SearchFileAccessListener(SearchMusicActivity paramActivity) {
        this.searchActivity = paramActivity;
    }

    @Override
    public final void openSettings() {
        searchActivity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
    }
}
