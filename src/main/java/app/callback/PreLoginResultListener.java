/*
 * Result listener for the early load of the login page started by EnvCheckListener; both outcomes
 * only log and change no state.
 */
package app.callback;

import android.util.Log;

import com.torrator.music.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMPreLoginResultListener;

import java.util.Objects;

public class PreLoginResultListener implements UMPreLoginResultListener {
    public final LoginByWxActivity activity;

    public PreLoginResultListener(LoginByWxActivity loginByWxActivity) {
        this.activity = loginByWxActivity;
    }

    @Override
    public final void onTokenFailed(String str, String msg) {
        Log.e(LoginByWxActivity.TAG, "预取号失败：, " + msg);
    }

    @Override
    public final void onTokenSuccess(String vendor) {
        // Success is logged at error level, just like the failure; the activity is checked for
        // null but not otherwise used.
        LoginByWxActivity loginByWxActivity = this.activity;
        Objects.requireNonNull(loginByWxActivity);
        Log.e(LoginByWxActivity.TAG, "预取号成功: " + vendor);
    }
}
