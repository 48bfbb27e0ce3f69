/*
 * Converts between dp and pixels, reads screen and status bar sizes, and opens vendor-specific
 * permission screens. Every opener sends its intent through startActivitySafely, which adds the
 * new-task flag and swallows failures. Only openOverlaySettingsPage reports whether its screen
 * exists.
 */
package util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's own dimension by name; 0 means no such resource, and the height
        // is then reported as 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Height in dp of the whole display below the status bar.
     */
    public static float getScreenHeightDp(Activity activity, int statusBarHeight) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the full display, including areas system bars take, unlike the
        // window's own metrics.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Falls back to a density of 1 so a zero or negative density cannot divide by zero.
        float density = metrics.density <= 0.0F ? 1.0F : metrics.density;
        // For 2400 px, a 72 px status bar and density 3 this returns 2328 / 3 + 0.5 = 776.5.
        return (metrics.heightPixels - statusBarHeight) / density + 0.5F;
    }

    public static void removeFromParent(View view) {
        // The instanceof check also covers a view with no parent.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * MIUI's per-app permission editor.
     */
    public static void openPermissionEditor(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // An explicit component in another package; when that package is absent the start fails
        // and is swallowed below.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        startActivitySafely(intent, context);
    }

    /**
     * Meizu's per-app security page, where floating windows are allowed.
     */
    public static void openFloatWindowManager(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        startActivitySafely(intent, context);
    }

    /**
     * Huawei's floating-window list. False when the page is not there.
     */
    public static boolean openOverlaySettingsPage(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        // Checking resolution first is what makes the boolean result true only when the screen
        // exists.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        startActivitySafely(intent, context);
        return true;
    }

    /**
     * Starts the screen from any context; a screen that is missing or refused is ignored.
     */
    public static void startActivitySafely(Intent intent, Context context) {
        try {
            // The flag is needed to start an activity from a non-activity context; it is added to
            // the caller's own intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Missing screens and refused starts are only logged, so callers get no signal of
            // failure.
            e.printStackTrace();
        }
    }
}
