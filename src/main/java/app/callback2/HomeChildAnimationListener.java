/*
 * Flips the fragment's vipHidden flag each time an animation ends, so the flag records which state
 * the last finished animation left behind. Start and repeat events are ignored, so only completed
 * runs count.
 */
package app.callback2;

import android.view.animation.Animation;

import com.torrator.music.fragment.HomeChildFragment;

public class HomeChildAnimationListener implements Animation.AnimationListener {
    public final HomeChildFragment fragment;

    public HomeChildAnimationListener(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.vipHidden) {
            fragment.vipHidden = false;
        } else {
            fragment.vipHidden = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
