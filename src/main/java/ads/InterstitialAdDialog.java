/*
 * Runs an activity's gated resource operations and its interstitial ads, and reports each outcome
 * through one DownloadCallback. download() stores the pending id, path, opType and mediaType.
 * retry() then checks membership, then the grant that opType needs, and finally either shares or
 * downloads and hands the file to apply(). When a check opens another screen, the host passes its
 * result to continueOperation(), which goes back to retry() either directly or by way of
 * callback.onPermissionsReady(). finish() clears path, so retry() and continueOperation() do
 * nothing until the next download(). show() is separate: it loads, renders and displays one
 * interstitial and reports through adFinished().
 */
package ads;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrator.music.activity.TransparentSettingActivity;
import com.torrator.music.bean.EB_Download;
import com.torrator.music.net.ServerApi;
import com.torrator.music.service.FloatWindowService;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.callback.VipIntentResolver;
import app.data.AppDataUtils;
import app.dialog.DownloadDialog;
import app.dialog.LoadAdDialog;
import app.ui.callback.listener.DownloadCallback;
import app.util.AppUtils;
import lib.app.core.data.CacheCleaner;

/**
 * Two jobs for one activity:
 * <ul>
 * <li>show(): an interstitial ad; callback.success() when it closes, callback.error() when none
 * could be shown;</li>
 * <li>download(id, path, opType, mediaType): a resource operation. opType 2 desktop wallpaper,
 * 3 lock screen, 4 transparent wallpaper, 5 download, 7 ringtone, 8 incoming-call video,
 * 9 share, 10 notification sound, 11 alarm; mediaType 0 video, 1 image, 2 audio. Everything but
 * sharing needs a membership: otherwise the VIP
 * page opens. A missing write-settings or overlay grant opens its settings screen. Both screens
 * are started for result 2002, which the host passes to continueOperation().</li>
 * </ul>
 */
public class InterstitialAdDialog {

    /**
     * One request code serves both the VIP page and the settings screens, so the host cannot tell
     * from it which of them returned.
     */
    public static final int REQUEST_CODE = 2002;

    public Activity activity;
    /**
     * The ad path and the operation path share this callback, so the same success/error pair fires
     * for either; both stay silent while it is null.
     */
    public DownloadCallback callback;
    /**
     * Created anew on every show() and dismissed on the load-error, empty-list, render-fail and
     * render-success paths.
     */
    public LoadAdDialog loadAdDialog;
    /**
     * The pending operation; path is null when none is pending.
     */
    public String id;
    public String path;
    public int opType;
    public int mediaType;
    /**
     * The settings screen was already opened once for the pending operation.
     */
    public boolean settingsOpened;

    public InterstitialAdDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Each of these conditions reports error() at once, without a loading dialog, so the
        // caller sees the same result as a failed load.
        if (activity == null || activity.isFinishing() || !TTAdSdk.isInitSuccess()
                || !AppDataUtils.getAppConfig(activity).canShowInnerAD()) {
            adFinished(false);
            return;
        }
        loadAdDialog = new LoadAdDialog(activity);
        // A fixed 300 by 450 size is requested, in the same dp units that AdHolder computes.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppDataUtils.getAdConfigInfo(activity).getInsertId())
                .setExpressViewAcceptedSize(300, 450)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("InterstitialAd", "load error: " + code + ", " + message);
                // Every failure path dismisses the loading dialog before it reports, so the dialog
                // closes before the caller hears of the failure.
                loadAdDialog.dialog.dismiss();
                adFinished(false);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loadAdDialog.dialog.dismiss();
                    adFinished(false);
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        // success() comes only when the user closes the displayed ad, not when the
                        // ad first appears.
                        adFinished(true);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        loadAdDialog.dialog.dismiss();
                        adFinished(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        loadAdDialog.dialog.dismiss();
                        // The activity can start finishing while the ad loads and renders; that
                        // case is reported as error() instead of showing the ad.
                        if (activity.isFinishing()) {
                            adFinished(false);
                            return;
                        }
                        ad.showInteractionExpressAd(activity);
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * Turns the ad outcome into a callback; unlike finish(), it leaves any pending operation
     * untouched.
     */
    public void adFinished(boolean shown) {
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.success();
        } else {
            callback.error();
        }
    }

    /**
     * Replaces any pending operation and resets settingsOpened, so the settings screen may open
     * once for this one.
     */
    public void download(String id, String path, int opType, int mediaType) {
        this.id = id;
        this.path = path;
        this.opType = opType;
        this.mediaType = mediaType;
        settingsOpened = false;
        retry();
    }

    /**
     * Runs the pending operation, or opens the screen that stands in its way.
     */
    public void retry() {
        // path is null when nothing is pending, because the operation either already ended in
        // finish() or never started, so a stray call does nothing.
        if (path == null) {
            return;
        }
        // Membership is checked before permissions, so a non-member is sent to the VIP page before
        // any settings screen.
        if (!isUnlocked()) {
            activity.startActivityForResult(new VipIntentResolver(activity).resolveVipIntent(), REQUEST_CODE);
            return;
        }
        if (!hasPermission()) {
            // On the second pass with the grant still missing, the operation ends with error()
            // instead of reopening settings. Example: opType 7 without write-settings first opens
            // settings; if the user comes back without granting, continueOperation() leads here
            // again, which toasts and ends the operation.
            if (settingsOpened) {
                AppUtils.showToast(activity, "未获得所需权限，操作已取消");
                finish(false);
                return;
            }
            settingsOpened = true;
            openPermissionSetting();
            return;
        }
        // Sharing needs no download: the path itself is sent as plain text.
        if (opType == 9) {
            share();
            return;
        }
        // On success the downloaded file's local path goes to apply(); on a download error the
        // operation ends with error().
        new DownloadDialog(activity, path, new DownloadDialog.DownloadCallback() {
            @Override
            public void onSuccess(String filepath) {
                apply(filepath);
            }

            @Override
            public void error(String message) {
                AppUtils.showToast(activity, "下载失败，请稍后再试");
                finish(false);
            }
        });
    }

    /**
     * Back from the VIP page or a settings screen (result 2002). Without a membership the
     * operation is dropped; otherwise the host re-checks its permissions through the callback,
     * or, with no callback, the operation is retried at once.
     */
    public void continueOperation() {
        if (path == null) {
            return;
        }
        // This is checked again because the user may come back from the VIP page without buying.
        if (!isUnlocked()) {
            finish(false);
            return;
        }
        // With a callback set, retry() is not called here; the operation waits until the host acts
        // on onPermissionsReady().
        if (callback != null) {
            callback.onPermissionsReady();
        } else {
            retry();
        }
    }

    public boolean isUnlocked() {
        // Sharing, opType 9, is the only operation allowed without a membership.
        return opType == 9 || CacheCleaner.isVip();
    }

    public boolean hasPermission() {
        // Ringtone, notification and alarm sounds (7, 10, 11) need write-settings; transparent
        // wallpaper and call video (4, 8) need the overlay grant; every other opType passes.
        if (opType == 7 || opType == 10 || opType == 11) {
            return Settings.System.canWrite(activity);
        }
        if (opType == 4 || opType == 8) {
            return AppUtils.canDrawOverlays(activity);
        }
        return true;
    }

    public void openPermissionSetting() {
        // This uses the same opType split as hasPermission() and runs only when that returned
        // false, so the else branch covers opTypes 7, 10 and 11.
        if (opType == 4 || opType == 8) {
            AppUtils.showToast(activity, "请打开悬浮窗权限");
            AppUtils.requestOverlayPermission(activity, REQUEST_CODE);
        } else {
            AppUtils.showToast(activity, "设置铃声需要允许修改系统设置");
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, path);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
        // The operation is reported to the server as soon as the chooser opens, whether or not the
        // user picks a target.
        ServerApi.postOperation(id, mediaType, opType);
        finish(true);
    }

    /**
     * Applies the downloaded file.
     */
    public void apply(String file) {
        // An exception in any case, such as an IOException from setWallpaper or setRing, skips the
        // server report and ends with error().
        try {
            switch (opType) {
                case 2:
                    // The FLAG_SYSTEM and FLAG_LOCK targets apply only from API 24; see
                    // setWallpaper().
                    setWallpaper(file, WallpaperManager.FLAG_SYSTEM);
                    AppUtils.showToast(activity, "壁纸设置成功");
                    break;
                case 3:
                    setWallpaper(file, WallpaperManager.FLAG_LOCK);
                    AppUtils.showToast(activity, "锁屏壁纸设置成功");
                    break;
                case 4:
                    activity.startService(new Intent(activity, FloatWindowService.class)
                            .putExtra("path", file).putExtra("mediaType", mediaType));
                    activity.startActivity(new Intent(activity, TransparentSettingActivity.class).putExtra("mediaType", mediaType));
                    break;
                // Case 5 only posts the event and shows a toast; the file stays where the download
                // put it.
                case 5:
                    EventBus.getDefault().post(new EB_Download(true));
                    AppUtils.showToast(activity, "下载成功");
                    break;
                case 7:
                    setRing(file, RingtoneManager.TYPE_RINGTONE);
                    AppUtils.showToast(activity, "来电铃声设置成功");
                    break;
                case 8:
                    // CallListenerService plays it while the phone rings.
                    activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit()
                            .putString("CallShowVideo", file).commit();
                    AppUtils.showToast(activity, "来电秀设置成功");
                    break;
                case 10:
                    setRing(file, RingtoneManager.TYPE_NOTIFICATION);
                    AppUtils.showToast(activity, "通知提示音设置成功");
                    break;
                case 11:
                    setRing(file, RingtoneManager.TYPE_ALARM);
                    AppUtils.showToast(activity, "闹钟铃声设置成功");
                    break;
                // Codes with no case of their own change nothing here, but they are still reported
                // and finished as success.
                default:
                    break;
            }
            // Reached only when the switch ran without throwing.
            ServerApi.postOperation(id, mediaType, opType);
            finish(true);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(activity, "设置失败");
            finish(false);
        }
    }

    public void finish(boolean success) {
        // path is cleared first, so the operation counts as finished even when there is no
        // callback.
        path = null;
        if (callback == null) {
            return;
        }
        if (success) {
            callback.success();
        } else {
            callback.error();
        }
    }

    /**
     * An image file as it is; a video by its first frame.
     */
    public void setWallpaper(String file, int which) throws IOException {
        Bitmap bitmap;
        // isVideo() decides by file extension alone.
        if (isVideo(file)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file);
                // getFrameAtTime takes microseconds, so 0 asks for the frame at the very start.
                bitmap = retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(file);
        }
        // decodeFile and getFrameAtTime can both return null for input they cannot read; throwing
        // here makes apply() report failure.
        if (bitmap == null) {
            throw new IOException("no image in " + file);
        }
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Before API 24 there is no target flag, so opTypes 2 and 3 both set the main wallpaper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.setBitmap(bitmap, null, true, which);
        } else {
            manager.setBitmap(bitmap);
        }
    }

    /**
     * Adds the file to the media store as a sound of the given RingtoneManager type and makes it
     * the default one. A video gives its sound track.
     */
    public void setRing(String file, int type) throws IOException {
        Context context = activity;
        ContentResolver resolver = context.getContentResolver();
        File source = new File(file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
        values.put(MediaStore.MediaColumns.TITLE, source.getName());
        // The MIME type comes from the extension. Example: "a.MP4" is lowercased by isVideo() and
        // becomes audio/mp4, but "b.M4A" fails the case-sensitive ".m4a" test and becomes
        // audio/mpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo(file) || file.endsWith(".m4a") ? "audio/mp4" : "audio/mpeg");
        // For each of the three types that apply() passes, exactly one of these three flags is
        // true.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri;
        // From API 29 the file is copied into the shared Ringtones folder through the resolver;
        // earlier versions register the existing file by its absolute path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
            uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("media store refused " + file);
            }
            InputStream in = new FileInputStream(source);
            OutputStream out = resolver.openOutputStream(uri);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read() returns -1 at the end of the stream, and testing for > 0 stops the loop
                // there.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
        } else {
            values.put(MediaStore.MediaColumns.DATA, source.getAbsolutePath());
            uri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(source.getAbsolutePath()), values);
        }
        // The new entry becomes the default sound for the given type, which needs the
        // write-settings grant that hasPermission() checks.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }

    public static boolean isVideo(String file) {
        // Lowercasing makes the match ignore case, so "Clip.MP4" counts as a video.
        String name = file.toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv") || name.endsWith(".webm");
    }
}
