package lib.app.core.data;

import com.torrator.music.MyApplication;
import com.torrator.music.bean.UserInfo;

public class CacheCleaner {

    /**
     * Whether the cached user holds a membership. False when no user is cached.
     */
    public static boolean isVip() {
        UserInfo userInfo = MyApplication.getCachedUserInfo();
        return userInfo != null && userInfo.isVip();
    }
}
