/*
 * Stores fetched user info app-wide, writes the collect count into MyFragment's counter text and
 * then calls flushView. Failures are ignored and leave the view as it was.
 */
package app.callback2;

import com.torrator.music.MyApplication;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.fragment.MyFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

public class MyFragmentUserInfoListener implements OnResponseListener {
    public final MyFragment fragment;

    public MyFragmentUserInfoListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        // A null result is still passed to saveUserInfo, but the counter keeps its old text.
        if (userInfo != null)
            fragment.tv_collectCount.setText(userInfo.getCollectCount() + "");
        fragment.flushView();
    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {

    }
}
