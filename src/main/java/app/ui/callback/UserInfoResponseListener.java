/*
 * On success, hands the response payload to MyApplication.saveUserInfo. Errors are dropped, so a
 * failed start-up load changes nothing here.
 */
package app.ui.callback;

import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

/**
 * Stores the user info loaded at start-up.
 */
public class UserInfoResponseListener implements OnResponseListener {
    public final MainActivity activity;

    public UserInfoResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String dataString) {
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects the network layer to deliver a UserInfo; any other type throws
        // ClassCastException here.
        MyApplication.saveUserInfo((UserInfo) data);
    }
}
