package app.callback;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.torrator.music.activity.HomeSplashActivity;

import ads.SplashClickEye;

/**
 * Keeps a loaded splash ad together with the listener that received it.
 */
public class SplashAdHolder implements SplashClickEye.SplashCallback {
    /**
     * Both values are fixed at construction. The holder only pairs them and adds no behaviour of
     * its own.
     */
    public final HomeSplashActivity.SplashAdLoadListener listener;
    public final CSJSplashAd ad;

    public SplashAdHolder(HomeSplashActivity.SplashAdLoadListener listener, CSJSplashAd ad) {
        this.listener = listener;
        this.ad = ad;
    }
}
