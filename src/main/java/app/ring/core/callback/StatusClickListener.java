package app.ring.core.callback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.torrator.music.activity.PermissionSettingActivity;

/**
 * Opens this app's system details page, where permissions are changed. The list is refreshed
 * when the user comes back.
 */
public class StatusClickListener implements View.OnClickListener {
    public final PermissionSettingActivity.PermissionAdapter adapter;

    public StatusClickListener(PermissionSettingActivity.PermissionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row views are inflated with the activity as their context.
        PermissionSettingActivity activity = (PermissionSettingActivity) v.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startSettingLauncher.launch(intent);
    }
}
