/*
 * Stores fetched user info app-wide through MyApplication and then redraws MineFragment's user
 * details. A failed request is ignored, so the screen keeps whatever it showed before.
 */
package app.callback2;

import com.torrator.music.MyApplication;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.fragment.MineFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

public class MineUserInfoListener implements OnResponseListener {
    public final MineFragment fragment;

    public MineUserInfoListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        fragment.refreshUserInfo();
    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {

    }
}
