package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.torrator.music.activity.WebViewActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import app.callback.VipIntentResolver;
import util.ScreenUtils;

public class AppUtils {

    private static final Gson GSON = new Gson();

    /**
     * Safe from any thread: off the main thread the toast is posted to the main looper.
     */
    public static void showToast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * a / b rounded to two decimals, e.g. a price in fen to yuan: divide(1990, 100) = 19.9.
     */
    public static double divide(double a, double b) {
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), 2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Centre-cropped, with corners rounded by radiusDp.
     */
    public static void loadImage(Context context, int radiusDp, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(context, radiusDp)))
                .into(imageView);
    }

    /**
     * Cropped to a circle (record cover, author avatar).
     */
    public static void loadCover(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Row for a video going into DCIM/&lt;package&gt;; pending until the caller has written it.
     */
    public static ContentValues createVideoContentValues(Context context, File file, long millis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, millis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, millis / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, millis / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        return values;
    }

    /**
     * The "_data" (file path) column of the first row the query finds, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Text for the agreement dialog; 《隐私政策》 opens WebViewActivity page 1.
     */
    public static CharSequence getPrivacyText(Context context) {
        return linkedText("我们非常重视您的个人信息和隐私保护，请您仔细阅读", "《隐私政策》",
                "，了解我们收集、使用个人信息的方式和您享有的权利。", 1);
    }

    /**
     * Text for the agreement dialog; 《用户协议》 opens WebViewActivity page 0.
     */
    public static CharSequence getUserAgreementText(Context context) {
        return linkedText("使用本应用前，请您阅读并同意", "《用户协议》",
                "。点击“同意”即表示您已阅读并同意上述内容。", 0);
    }

    private static CharSequence linkedText(String before, String link, String after, final int page) {
        SpannableStringBuilder text = new SpannableStringBuilder(before);
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.startPage(widget.getContext(), page);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(after);
        return text;
    }

    public static String getUserAgreementUrl(Context context) {
        return "https://docs.example/sound/agreement.html?packageName=" + context.getPackageName();
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return "https://docs.example/sound/privacy.html?packageName=" + context.getPackageName();
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * MIUI: floating windows are allowed in its permission editor.
     */
    public static boolean usesPermissionEditor() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Meizu: Settings.canDrawOverlays is not reliable there, so its own page is always opened.
     */
    public static boolean usesFloatWindowManager() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Huawei: floating windows have their own settings page.
     */
    public static boolean usesOverlaySettingsPage() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the given accessibility service of this app is switched on.
     */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        String name = new ComponentName(context, service).flattenToString();
        for (String item : enabled.split(":")) {
            if (name.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called before a wallpaper operation; nothing has to be prepared.
     */
    public static void prepareActivity(Activity activity) {
    }

    /**
     * Opens the VIP page that VipIntentResolver picks for the type (0 renewal, 1 BecomeVipActivityNew,
     * 3 sign, 4 pay; other types let it decide from the config and the user).
     */
    public static void openVipPage(Activity activity, int type) {
        activity.startActivity(new VipIntentResolver(activity).intentForVipType(type));
    }
}
