/*
 * Reply handler for the account cancellation request on the about screen.
 */
package app.callback;

import com.torrator.music.activity.AboutUsActivity;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import app.util.AppUtils;
import app.data.AppDataUtils;

public class LogoutResponseHandler implements OnResponseListener {
    public final AboutUsActivity activity;

    public LogoutResponseHandler(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onError(String str, String str2, String str3) {
    }

    @Override
    public final void onSuccess(Object obj) {
        AboutUsActivity aboutUsActivity = this.activity;
        AppUtils.showToast(aboutUsActivity, "注销成功");
        // After a success, user info is fetched again with the stored token;
        // UserInfoResponseHandler saves it and closes the screen. Errors are ignored.
        ServerApi.getUserInfo(AppDataUtils.getUserToken(aboutUsActivity), new UserInfoResponseHandler(aboutUsActivity));
    }
}
