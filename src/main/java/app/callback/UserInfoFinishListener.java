/*
 * Last step after the re-login in LogoutConfirmCallback. On success it saves the fetched UserInfo,
 * and in both cases it finishes SettingActivity, so the screen closes even when the fetch fails
 * and stored user info is not updated.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

public class UserInfoFinishListener implements OnResponseListener {
    public final SettingActivity activity;

    public UserInfoFinishListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String dataString) {
        activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        activity.finish();
    }
}
