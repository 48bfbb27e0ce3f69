/*
 * Reacts when the splash eye view's animation ends; the other animator callbacks do nothing. The
 * eye view is moved into a container sized by SplashClickEye's width and height. That container is
 * placed in the parent view at the recorded start point, adjusted by an offset. Then the splash ad
 * is asked to show its click-eye view, and the singleton's ad reference is cleared.
 */
package ads;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callback.SplashAdHolder;
import util.ScreenUtils;

// 动画 监听
public class ClickEyeAnimatorListener implements Animator.AnimatorListener {
    public final SplashClickEye manager;
    public final SplashClickEye.SplashCallback callback;
    public final View eyeView;
    public final ViewGroup parentView;
    public final float startX;
    public final int[] offset;
    public final float startY;
    public final FrameLayout container;

    public ClickEyeAnimatorListener(SplashClickEye manager, SplashClickEye.SplashCallback callback, View eyeView, ViewGroup parentView, float startX, int[] offset, float startY, FrameLayout container) {
        this.manager = manager;
        this.callback = callback;
        this.eyeView = eyeView;
        this.parentView = parentView;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view is detached first because a view can have only one parent; addView would
        // otherwise throw IllegalStateException.
        ScreenUtils.removeFromParent(eyeView);

        // Clears the scale and position left over from the animation so that the view sits at the
        // container's origin at full size.
        eyeView.setScaleX(1.0f);
        eyeView.setScaleY(1.0f);
        eyeView.setX(0);
        eyeView.setY(0);

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Turns screen coordinates into parent-local ones. For example, startX 900 with the parent
        // at screen x 40 and offset[0] 10 gives 900 - 40 + 10 = 870.
        float x = startX - location[0] + offset[0];
        float y = startY - location[1] + offset[1];
        // The eye view fills a container of manager.width by manager.height.
        container.addView(eyeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(manager.width, manager.height);

        parentView.addView(container, params);
        container.setTranslationX(x);
        container.setTranslationY(y);

        if (callback != null) {
            // The callback is expected to be a SplashAdHolder, and the cast fails for any other
            // implementation.
            SplashAdHolder holder = (SplashAdHolder) callback;
            holder.ad.showSplashClickEyeView(holder.listener.activity.splashContainer);
            // Dropping the reference on the shared instance means this ad is not reached through
            // SplashClickEye again.
            SplashClickEye.getInstance().splashAd = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
