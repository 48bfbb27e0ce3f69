/*
 * Requests two full-screen draw-feed express ads from the ad SDK and adds each one to the given
 * container once it renders. Before the request, it switches the activity to immersive full screen
 * and probes vendor notch APIs by reflection. It then sizes the ad slot in dp, taking the width
 * from the display metrics and the height from ScreenUtils. The context is cast to Activity, so it
 * must be one.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import util.ScreenUtils;

/**
 * Draw信息流广告（模板渲染）加载
 */
public class DrawAdLoader {

    /**
     * Serves three roles: it creates the ad native, it provides display metrics and resources, and
     * it is the window owner after the cast to Activity.
     */
    public Context context;
    /**
     * Replaced on every loadDrawAd call, so only the latest request's instance is kept.
     */
    public TTAdNative adNative;

    public DrawAdLoader(Context context){
        this.context = context;
    }

    /**
     * 加载Draw信息流广告
     * @param codeId 广告位id
     */
    public void loadDrawAd(FrameLayout container, String codeId){
        //step1:创建TTAdNative对象,用于调用广告请求接口
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        //step2:创建广告请求参数AdSlot
        // A density of zero or less is replaced by 1 in the next line so the division cannot fail.
        // For example, 1080 px wide at density 3.0 gives 360 + 0.5 = 360.5 dp.
        float density = context.getResources().getDisplayMetrics().density;
        //屏幕宽度，单位dp
        float width = context.getResources().getDisplayMetrics().widthPixels / (density <= 0.0F ? 1.0F : density) + 0.5F;

        //全屏沉浸式显示，隐藏导航栏
        Activity activity = (Activity) context;
        if (activity != null) {
            // Window errors are caught and printed, so the ad request still goes ahead.
            try {
                // Hides the navigation bar and lays content out behind the system bars; IMMERSIVE
                // keeps the bar hidden until the user swipes.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //依次检测小米、华为、OPPO、vivo的刘海屏，最后是Android P的DisplayCutout
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        // MIUI is detected only by whether the class miui.os.Build can be loaded.
        boolean isMiui = false;
        try {
            Class.forName("miui.os.Build");
            isMiui = true;
        } catch (Exception ignored) {
        }

        int miuiNotch = 0;
        if (isMiui) {
            try {
                Class systemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
                // Reads the ro.miui.notch system property through the hidden
                // SystemProperties.getInt by reflection, with a default of 0.
                miuiNotch = (Integer) systemProperties.getMethod("getInt", String.class, int.class).invoke(systemProperties, "ro.miui.notch", 0);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // The checks form a chain: each later vendor check runs only when the earlier ones found
        // nothing, and a MIUI value of 1 skips them all.
        if (miuiNotch != 1) {
            boolean huaweiNotch = false;
            try {
                Class hwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                // Throwable is caught because the class is missing on non-Huawei devices;
                // huaweiNotch then stays false.
                huaweiNotch = (Boolean) hwNotchSizeUtil.getMethod("hasNotchInScreen").invoke(hwNotchSizeUtil);
            } catch (Throwable ignored) {
            }

            // The OPPO check asks the package manager for a system feature instead of using
            // reflection.
            if (!huaweiNotch && !activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                boolean vivoNotch = false;

                try {
                    Class ftFeature = activity.getClassLoader().loadClass("android.util.FtFeature");
                    Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", new Class[]{Integer.TYPE});
                    // vivoNotch becomes true only if the reflective call succeeds and returns
                    // true; any failure leaves it false.
                    vivoNotch = ((Boolean)isFeatureSupport.invoke(ftFeature, new Object[]{Integer.valueOf(32)})).booleanValue();
                } catch (Throwable ignored) {
                }

                // The DisplayCutout probe runs only on Android P (API 28) or later.
                if (!vivoNotch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        Class windowInsets = Class.forName("android.view.WindowInsets");
                        Method getDisplayCutout = windowInsets.getMethod("getDisplayCutout", new Class[0]);
                        getDisplayCutout.invoke(activity.getWindow().getDecorView().getRootWindowInsets(), new Object[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Computed after all the probes, using the status bar height measured before them.
        float height = ScreenUtils.getScreenHeightDp(activity, statusBarHeight);

        // Asks for two ads sized to the computed width and height in dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //期望模板广告view的宽、高，单位dp
                .setExpressViewAcceptedSize(width,height)
                .setAdCount(2) //请求2条广告
                .build();

        //step3:调用feed广告请求接口
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Errors are only logged, so the container is left unchanged.
                Log.d("DrawAD", "load draw ad error:i="+i+",msg="+s);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list){
                // An empty result is logged and nothing is rendered.
                if (list.isEmpty()) {
                    Log.d("DrawAD", " ad is null!");
                    return;
                }
                //step4:设置广告互动监听回调
                for (TTNativeExpressAd ad : list) {
                    // Of the video callbacks, only a retry click does anything, and it only logs.
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {

                        }

                        @Override
                        public void onVideoAdComplete() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {

                        }

                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onClickRetry() {
                            Log.d("drawss", "onClickRetry!");
                        }
                    });

                    ad.setCanInterruptVideoPlay(true);
                    // The render result decides what is shown: only a successful render adds a
                    // view.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Each ad that renders is added, so with two ads both views can be
                            // stacked in the FrameLayout.
                            container.addView(view);
                        }
                    });
                    //step5:渲染广告
                    ad.render();

                }
            }
        });
    }
}
