/*
 * Handles the user-info reply after a VIP payment. It saves the new UserInfo, reports
 * activity.fromCode through postPayType, posts an operation with type 6 for the last watched
 * media, then closes BecomeVipNewActivity; an error leaves the screen open.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.BecomeVipNewActivity;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;

public class VipPayResultListener implements OnResponseListener {
    public final BecomeVipNewActivity activity;

    public VipPayResultListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        // Neither post takes a listener, so finish does not wait for their results.
        ServerApi.postPayType(activity.fromCode);
        ServerApi.postOperation(MyApplication.lastWatchedId, MyApplication.lastWatchedMediaType, 6);
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String dataString) {

    }
}
