/*
 * Confirm-dialog listener that logs the user out locally, then logs in again through loginByWx
 * with 0 and an empty string; UserInfoLoadListener then fetches user info.
 */
package app.callback;

import app.dialog.ConfirmDialog;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.net.Net;
import com.torrator.music.net.ServerApi;

public class LogoutConfirmCallback implements ConfirmDialog.ConfirmListener {
    public final SettingActivity activity;

    public LogoutConfirmCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // These clears run before loginByWx is issued, so the listener chain writes its fresh user
        // info over already cleared data.
        Net.get().clear();
        MyApplication.saveUserInfo(null);
        MyApplication.saveUserId(null);

        ServerApi.loginByWx(0, "", new UserInfoLoadListener(activity));
    }

    @Override
    public void onCancel() {

    }
}
