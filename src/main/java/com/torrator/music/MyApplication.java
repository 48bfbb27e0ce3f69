package com.torrator.music;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_BackToFront;
import com.torrator.music.bean.LoginBean;
import com.torrator.music.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the session (user id, user info, login bean) and the app-wide SDK objects, and reports
 * the app's return from the background with EB_BackToFront.
 */
public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Sent with EB_BackToFront on a return from the background. MainActivity shows an
     * interstitial for it (launcher type 3 would close MainActivity instead).
     */
    public static final int LAUNCHER_TYPE_BACK_TO_FRONT = 1;

    public static MyApplication instance;
    public static IWXAPI wxApi;
    public static UserInfo userInfo;
    public static LoginBean loginBean;
    /**
     * Id of the last watched resource (read by ServerApi.postOperation after a VIP purchase).
     */
    public static String lastWatchedId;
    /**
     * Media type of the last watched resource.
     */
    public static int lastWatchedMediaType;
    public static VideoPreloader videoProxy;

    /**
     * Activities between onStart and onStop; 0 means the app is in the background.
     */
    public int startedActivities = 0;
    public boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    public static Context getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The user loaded last in this process; null before the first load and after logout.
     */
    public static UserInfo getCachedUserInfo() {
        return userInfo;
    }

    public static void saveUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * The id stored by saveUserId ("" when none). Not named getUserId: a static method of that
     * name would clash with Context.getUserId().
     */
    public static String getUserToken() {
        return instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("userId", "");
    }

    /**
     * Stores the id of the logged-in user; null clears it.
     */
    public static void saveUserId(String userId) {
        instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putString("userId", userId).apply();
    }

    public static VideoPreloader getVideoProxy(Context context) {
        if (videoProxy == null) {
            videoProxy = new VideoPreloader(context.getApplicationContext());
        }
        return videoProxy;
    }

    /**
     * Counts started activities. When the count rises from 0 after the app went to the
     * background, EB_BackToFront is posted, unless the screen coming back has turned it off
     * (BaseActivity.backToFrontEnabled false).
     */
    public class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && inBackground) {
                inBackground = false;
                if (!(activity instanceof BaseActivity) || ((BaseActivity) activity).backToFrontEnabled) {
                    EventBus.getDefault().post(new EB_BackToFront(LAUNCHER_TYPE_BACK_TO_FRONT));
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0 && !activity.isChangingConfigurations()) {
                inBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
