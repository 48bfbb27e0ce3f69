/*
 * After a successful request, saves the returned UserInfo and reports a pay type of 0 and an
 * operation with code 6 for the last watched media. It then closes the VIP activity; errors leave
 * the screen open.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.BecomeVipActivityNew;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;

public class VipPayResponseListener implements OnResponseListener {

    public final BecomeVipActivityNew vipActivity;

    public VipPayResponseListener(BecomeVipActivityNew vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        //操作统计
        ServerApi.postPayType(0);
        // lastWatchedId and lastWatchedMediaType are read from MyApplication at this moment, not
        // captured when payment started.
        ServerApi.postOperation(MyApplication.lastWatchedId, MyApplication.lastWatchedMediaType, 6);
        vipActivity.finish();
    }

    @Override
    public void onError(String url, String code, String message) {

    }
}
