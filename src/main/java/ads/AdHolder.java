/*
 * Loads one express draw-feed ad sized to the screen width and, once the SDK has rendered it, puts
 * its view into the caller's container. show() returns at once while the ad SDK is not
 * initialised. Otherwise the request, the load callback and the render callback follow each other
 * asynchronously. nativeAd is set in the load callback before rendering starts. Load and render
 * failures are only logged, so the container keeps whatever it already held.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.data.AppDataUtils;

/**
 * A small feed ad above a wallpaper page, loaded with the info-stream id from the stored ad
 * config. nativeAd stays null until an ad has loaded; the owner destroys it.
 */
public class AdHolder {

    public Activity activity;
    public TTNativeExpressAd nativeAd;

    public AdHolder(Activity activity) {
        this.activity = activity;
    }

    public void show(final FrameLayout container) {
        if (!TTAdSdk.isInitSuccess()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Full width and 1/6 of it high, in dp.
        float width = activity.getResources().getDisplayMetrics().widthPixels / (density <= 0.0F ? 1.0F : density);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppDataUtils.getAdConfigInfo(activity).getInfoStreamId())
                .setExpressViewAcceptedSize(width, width / 6)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("AdHolder", "load feed ad error: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad in the list is used, and each successful load overwrites this
                // field.
                nativeAd = ads.get(0);
                nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        Log.d("AdHolder", "render feed ad error: " + code + ", " + message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing first keeps only one ad view in the container when show() runs
                        // again for the same container.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // The view reaches the container only through onRenderSuccess, so nothing appears
                // until rendering completes.
                nativeAd.render();
            }
        });
    }
}
