/*
 * Saves freshly fetched user info through MyApplication and closes the about screen; on error
 * nothing happens and the screen stays open.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.AboutUsActivity;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.interceptors.OnResponseListener;

public class UserInfoResponseHandler implements OnResponseListener {
    public final AboutUsActivity activity;

    public UserInfoResponseHandler(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onError(String str, String str2, String str3) {
    }

    @Override
    public final void onSuccess(Object obj) {
        AboutUsActivity aboutUsActivity = this.activity;
        // The reply is cast to UserInfo, so this handler must only be given to requests that yield
        // that type.
        UserInfo userInfo = (UserInfo) obj;
        MyApplication.saveUserInfo(userInfo);
        aboutUsActivity.finish();
    }
}
