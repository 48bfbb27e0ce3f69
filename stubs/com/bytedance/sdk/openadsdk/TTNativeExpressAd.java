// Stand-in for a CSJ express ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): a plain view; as an interstitial it covers the activity, then ends.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    static final long INTERSTITIAL_MILLIS = 2000;

    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface ExpressVideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();

        void onClickRetry();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** For interstitials: onAdDismiss reports the end of the ad. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    /** The plain ad view has no video, so this listener is never called. */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.main().post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    /** Covers the activity with the ad view, removes it after INTERSTITIAL_MILLIS and reports onAdDismiss. */
    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TTAdNative.main().postDelayed(() -> {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, INTERSTITIAL_MILLIS);
    }

    /** Takes the ad view off the screen. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
