package com.torrator.music.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.svkj.lib_trackz.TrackManager;
import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import app.callback.AdConfigTrackCallback;
import app.callback.SplashResultListener;
import app.data.AppDataUtils;

/**
 * Launcher. Loads the tracking config (AdConfigTrackCallback saves it and calls jumpToNext), shows
 * the splash ad when the config allows it, loads the user (SplashResultListener posts
 * nextStepRunnable) and then opens MainActivity.
 */
public class HomeSplashActivity extends AppCompatActivity {
    public static final String TAG = "HomeSplashActivity";
    /**
     * How long the splash waits for the user info before moving on without it.
     */
    public static final long USER_INFO_TIMEOUT = 3000L;

    public FrameLayout splashContainer;
    public MyAppServerConfigInfo serverConfigInfo;
    /**
     * 1 when the server's splashStatus is 1, which turns the splash ad off.
     */
    public int splashType = 0;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opens the main screen once; a second post finds the splash finishing and does nothing.
     */
    public Runnable nextStepRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            startActivity(new Intent(HomeSplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.splashContainer);
        // The last saved config stands until the new one arrives.
        serverConfigInfo = AppDataUtils.getAppConfig(this);
        TrackManager trackManager = TrackManager.getInstance();
        if (trackManager != null) {
            trackManager.loadConfig(new AdConfigTrackCallback(this));
        } else {
            new AdConfigTrackCallback(this).onFinish(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by AdConfigTrackCallback once the config is handled.
     */
    public void jumpToNext() {
        if (serverConfigInfo.canShowScreenAD() && splashType != 1) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppDataUtils.getAdConfigInfo(this).getScreenId())
                    .setExpressViewAcceptedSize(getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density,
                            getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density)
                    .build();
            TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this), 3500);
        } else {
            loadUserInfo();
        }
    }

    /**
     * SplashResultListener posts nextStepRunnable on success; the timeout covers a failed request.
     */
    public void loadUserInfo() {
        if (MyApplication.getUserToken().isEmpty()) {
            // A new install signs in as a visitor, as logging out does (LogoutConfirmCallback).
            ServerApi.loginByWx(0, "", new OnResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    ServerApi.getUserInfo(MyApplication.getUserToken(), new SplashResultListener(HomeSplashActivity.this));
                }

                @Override
                public void onError(String code, String msg, String data) {
                }
            });
        } else {
            ServerApi.getUserInfo(MyApplication.getUserToken(), new SplashResultListener(this));
        }
        handler.postDelayed(nextStepRunnable, USER_INFO_TIMEOUT);
    }

    /**
     * Shows the splash ad in splashContainer; the user is loaded when the ad fails or closes.
     */
    public static class SplashAdLoadListener implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
        public final HomeSplashActivity activity;

        public SplashAdLoadListener(HomeSplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSplashLoadFail(CSJAdError error) {
            Log.d(TAG, "onSplashLoadFail: " + error.getCode() + " " + error.getMsg());
            activity.loadUserInfo();
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
            if (activity.isFinishing()) {
                return;
            }
            ad.setSplashAdListener(this);
            ad.showSplashView(activity.splashContainer);
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad) {
            activity.loadUserInfo();
        }
    }
}
