/*
 * Handles the results of a one-click login token request for LoginByWxActivity, and both callbacks
 * first dismiss the activity's progress dialog. On success the returned JSON is parsed, and only
 * code 600000 stores the token on the activity and starts PhoneLoginRunnable on the shared
 * ThreadPoolHolder executor. On failure the login page is closed, and the activity is also backed
 * out when the app config's province status is 1.
 */
package app.callback;

import android.util.Log;

import app.data.AppDataUtils;
import app.helper.ThreadPoolHolder;
import com.torrator.music.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class LoginTokenListener implements UMTokenResultListener{
    public final LoginByWxActivity loginActivity;

    public LoginTokenListener(LoginByWxActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onTokenSuccess(final String s) {
        if (loginActivity.progressDialog != null) {
            loginActivity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(s);
            // 600001 is only logged; any code other than these two is ignored, and a parse failure
            // is caught and printed.
            if ("600001".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "唤起授权页成功：" + s);
            } else if ("600000".equals(tokenRet.getCode())) {
                Log.i(LoginByWxActivity.TAG, "获取token成功");

                loginActivity.pendingToken=tokenRet.getToken();

                ThreadPoolHolder.executor.execute(new PhoneLoginRunnable(loginActivity, loginActivity.pendingToken));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTokenFailed(String s) {
        Log.e(LoginByWxActivity.TAG, "一键登录获取token失败：" + s);
        if (loginActivity.progressDialog != null) {
            loginActivity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(s);
            System.out.println("phoneTokenCode=================="+tokenRet.getCode());
            // For a code other than 700000 with province status 1, the method backs out and
            // returns here, so quitLoginPage is not called. Every other path, including a parse
            // exception, reaches the quitLoginPage call below, so a non-700000 code with any other
            // status calls it here and again below.
            if (!"700000".equals(tokenRet.getCode())){
                if (AppDataUtils.getAppConfig(loginActivity).getProvinceStatus()==1) {
                    loginActivity.onBackPressed();
                    return;
                }else{
                    loginActivity.verifyHelper.quitLoginPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginActivity.verifyHelper.quitLoginPage();
        if (AppDataUtils.getAppConfig(loginActivity).getProvinceStatus()==1) {
            loginActivity.onBackPressed();
        }
    }
}
