/*
 * Middle step after the loginByWx call in LogoutConfirmCallback. On success it requests user info
 * with MyApplication's token and hands the reply to UserInfoFinishListener; on error it shows a
 * network toast and closes the screen.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;

public class UserInfoLoadListener implements OnResponseListener {
    public final SettingActivity activity;

    public UserInfoLoadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String dataString) {
        AppUtils.showToast(activity, "请先检查网络");
        activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        ServerApi.getUserInfo(MyApplication.getUserToken(), new UserInfoFinishListener(activity));
    }
}
