/*
 * Response listener for the delete-user request: on success it clears Net state and the saved user
 * info and id, then closes the settings activity; an error does nothing and leaves the screen
 * open.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.net.Net;
import com.torrator.music.net.interceptors.OnResponseListener;

public class LogoutResultListener implements OnResponseListener {
    public final SettingActivity activity;

    public LogoutResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        Net.get().clear();
        MyApplication.saveUserInfo(null);
        MyApplication.saveUserId(null);
        activity.finish();
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail) {

    }
}
