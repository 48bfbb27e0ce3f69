/*
 * The work runs on the activity's UI thread, where the login page is closed before the token
 * request starts. A successful reply clears Net, stores the returned user id through MyApplication
 * and leads into LoginByWxActivity.requestUserInfo.
 */
package app.callback;

import android.util.Log;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.LoginByWxActivity;
import com.torrator.music.bean.LoginNewBean;
import com.torrator.music.net.Net;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * Runs after the one-tap login token arrives. It closes the login page and exchanges the token for
 * a user id; a refused exchange shows the server's message.
 */
public class PhoneLoginRunnable implements Runnable {
    public final LoginByWxActivity activity;
    /**
     * Token passed in by the caller and sent to loginByPhone unchanged.
     */
    public final String token;

    public PhoneLoginRunnable(LoginByWxActivity loginByWxActivity, String str) {
        this.activity = loginByWxActivity;
        this.token = str;
    }

    @Override
    public final void run() {
        // Posting to the UI thread lets run be called from any thread, since quitting the page and
        // showing the toast touch the UI.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PhoneLoginRunnable.this.activity.verifyHelper.quitLoginPage();
                ServerApi.loginByPhone(PhoneLoginRunnable.this.token, new OnResponseListener() {
                    @Override
                    public void onError(String str, String str2, String str3) {
                        // str2 is the only argument shown to the user; the other two are ignored.
                        AppUtils.showToast(PhoneLoginRunnable.this.activity, str2);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        LoginNewBean loginNewBean = (LoginNewBean) obj;
                        Log.d("dev", new StringBuilder("onSuccess: ").append(loginNewBean.toString()).toString());
                        // The order is fixed: Net is cleared, then the id is saved, and only then
                        // is user info requested for this activity.
                        Net.get().clear();
                        MyApplication.saveUserId(loginNewBean.getUserId());
                        LoginByWxActivity.requestUserInfo(PhoneLoginRunnable.this.activity);
                    }
                });
            }
        });
    }
}
