/*
 * Listener for the one-tap login environment check on LoginByWxActivity. A failed check turns the
 * activity's authEnabled flag off. A success whose result code is "600024" starts an early load of
 * the login page, and that load reports to PreLoginResultListener.
 */
package app.callback;

import android.util.Log;

import com.torrator.music.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class EnvCheckListener implements UMTokenResultListener {
    public final LoginByWxActivity activity;

    public EnvCheckListener(LoginByWxActivity loginByWxActivity) {
        this.activity = loginByWxActivity;
    }

    @Override
    public final void onTokenFailed(String msg) {
        LoginByWxActivity loginByWxActivity = this.activity;
        loginByWxActivity.authEnabled = false;
        Log.e(LoginByWxActivity.TAG, "checkEnvAvailable：" + msg);
    }

    @Override
    public final void onTokenSuccess(String str) {
        LoginByWxActivity loginByWxActivity = this.activity;
        try {
            Log.i(LoginByWxActivity.TAG, "checkEnvAvailable：" + str);
            // A parse error is caught and printed, leaving authEnabled unchanged; any other code
            // does nothing.
            if ("600024".equals(UMTokenRet.fromJson(str).getCode())) {
                loginByWxActivity.verifyHelper.accelerateLoginPage(5000, new PreLoginResultListener(loginByWxActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
