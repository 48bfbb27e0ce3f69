// Stand-in for the CSJ splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): a plain view shown for SPLASH_MILLIS, then closed.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    static final long SPLASH_MILLIS = 3000;

    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(View view) {
        this.view = view;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        TTAdNative.main().postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this);
            }
        }, SPLASH_MILLIS);
    }

    /** The plain splash has no video to continue in a small window, so nothing is shown. */
    public void showSplashClickEyeView(ViewGroup container) {
    }
}
