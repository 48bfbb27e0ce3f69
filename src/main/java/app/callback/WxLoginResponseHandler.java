/*
 * Completes a login on LoginByWxActivity once user info arrives. It saves the info through
 * MyApplication, posts an EB_UpdateUserInfo event carrying true on the default EventBus for any
 * subscribers, and finishes the activity. Errors are ignored and the screen stays open.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.LoginByWxActivity;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

public class WxLoginResponseHandler implements OnResponseListener {
    public final LoginByWxActivity activity;

    public WxLoginResponseHandler(LoginByWxActivity loginByWxActivity) {
        this.activity = loginByWxActivity;
    }

    @Override
    public final void onError(String str, String str2, String str3) {
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginByWxActivity loginByWxActivity = this.activity;
        UserInfo userInfo = (UserInfo) obj;
        MyApplication.saveUserInfo(userInfo);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        loginByWxActivity.finish();
    }
}
