/*
 * Holds shared state for a splash ad's click-eye view: the ad behind a soft reference, its
 * position and size, a margin and eye size in pixels, and the animation duration. getInstance
 * creates one instance lazily using double-checked locking.
 */
package ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.torrator.music.MyApplication;

import java.lang.ref.SoftReference;

import util.ScreenUtils;

public class SplashClickEye {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile SplashClickEye instance;
    public SoftReference<CSJSplashAd> splashAd;
    public int positionY, positionX;
    public int width, height;
    public int[] location = new int[2];
    public boolean shown = false;
    /**
     * Converted from dp when the instance is built, which needs MyApplication's instance to exist
     * by then.
     */
    public int margin = ScreenUtils.dp2px(MyApplication.getInstance(), 16.0f);
    public int mode = 1;
    public int eyeSize = ScreenUtils.dp2px(MyApplication.getInstance(), 100.0f);

    public int animDuration = 300;

    public interface SplashCallback {
    }

    public SplashClickEye() {
    }

    public static SplashClickEye getInstance() {
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                if (instance == null) {
                    instance = new SplashClickEye();
                }
            }
        }
        return instance;
    }
}
