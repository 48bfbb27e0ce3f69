/*
 * On a successful request, stores the returned UserInfo through MyApplication and fills the
 * activity's phone field; errors are ignored.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.LoginMobileAfterActivity;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

public class PhoneLoginResponseListener implements OnResponseListener {

    public final LoginMobileAfterActivity activity;

    public PhoneLoginResponseListener(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        // The phone number is read from MyApplication's cached user info, not from the userInfo
        // object just received.
        activity.et_phone.setText(MyApplication.getCachedUserInfo().getPhoneNo());
    }

    @Override
    public void onError(String url, String code, String message) {

    }
}
