// Stand-in for the CSJ ad loader (com.bytedance.sdk.openadsdk.TTAdNative): every load after TTAdSdk.init delivers plain local ad views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load posts to a new main-looper Handler; before TTAdSdk.init it reports error 4000,
 * otherwise it delivers slot.adCount draw ads, one interstitial or one splash, and the splash
 * timeout argument is ignored.
 */
public class TTAdNative {
    static final int ERROR_NOT_INIT = 4000;
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, slot.adCount, listener);
    }

    /** Interstitial: one ad, shown with TTNativeExpressAd.showInteractionExpressAd. */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, 1, listener);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        main().post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NOT_INIT, "sdk not init"));
            } else {
                listener.onSplashRenderSuccess(new CSJSplashAd(plainAdView(context)));
            }
        });
    }

    private void loadExpressAds(AdSlot slot, int count, NativeExpressAdListener listener) {
        main().post(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(ERROR_NOT_INIT, "sdk not init");
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(plainAdView(context), slot.width, slot.height));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    static View plainAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
