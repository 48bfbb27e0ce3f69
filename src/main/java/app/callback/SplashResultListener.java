/*
 * Splash-screen response listener that saves the returned UserInfo and posts
 * activity.nextStepRunnable 30 ms later. An error does nothing, so this listener never starts the
 * next step.
 */
package app.callback;

import android.os.Handler;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.HomeSplashActivity;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

public class SplashResultListener implements OnResponseListener {
    public final HomeSplashActivity activity;

    public SplashResultListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        // new Handler() with no argument binds to the calling thread's Looper, so this callback
        // must arrive on a thread that has one.
        new Handler().postDelayed(activity.nextStepRunnable, 30L);
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail) {

    }
}
