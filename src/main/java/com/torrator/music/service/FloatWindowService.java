/*
 * Shows a full-screen overlay window holding a video or an image. onStartCommand checks the path
 * and the overlay permission, then showFloatView swaps any current overlay for a new
 * non-focusable, non-touchable window. The receiver registered in onCreate changes the transparent
 * and volume fields and pushes them to the window and the player. On screen off it starts
 * FloatActivity with the same path and type. Both fields outlive each showFloatView call, so a new
 * overlay starts at the last values. mediaPlayer is set only once a video is prepared and is
 * cleared when the overlay is removed.
 */
package com.torrator.music.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torrator.music.activity.FloatActivity;

import app.util.AppUtils;

/**
 * The "transparent wallpaper": a see-through, touch-through overlay that shows a video (mediaType
 * 0) or an image (any other mediaType) from the "path" extra over every screen. Its transparency
 * (0..90) and the video volume (0..100) follow TransparentSettingActivity's broadcasts.
 */
public class FloatWindowService extends Service {

    /**
     * Android 12 lets touches pass through an overlay only up to this window alpha.
     */
    public static final float MAX_TOUCH_THROUGH_ALPHA = 0.8f;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FrameLayout floatView;
    public MediaPlayer mediaPlayer;
    /**
     * Default 50 gives a window alpha of 0.5 until a broadcast changes it.
     */
    public int transparent = 50;
    /**
     * Default 0, so a video plays muted until a volume broadcast arrives.
     */
    public int volume = 0;
    /**
     * What is shown, kept for FloatActivity, which shows it on the lock screen once the screen goes off.
     */
    public String path;
    /**
     * Read from the "mediaType" extra with 0 as default, so a start without it shows a video.
     */
    public int mediaType;

    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("VIDEO_CONTROL_TRANSPARENT".equals(intent.getAction())) {
                // The current value is the default, so a broadcast that lacks the extra leaves the
                // setting as it is.
                transparent = intent.getIntExtra("transparent", transparent);
                updateAlpha();
            } else if ("VIDEO_CONTROL_VOLUME".equals(intent.getAction())) {
                volume = intent.getIntExtra("volume", volume);
                updateVolume();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && path != null) {
                startActivity(new Intent(context, FloatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("path", path).putExtra("mediaType", mediaType));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("VIDEO_CONTROL_TRANSPARENT");
        filter.addAction("VIDEO_CONTROL_VOLUME");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Not exported: broadcasts from other apps are not delivered, but system broadcasts such
        // as screen off still are.
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent == null ? null : intent.getStringExtra("path");
        // Adding an overlay window needs this permission. Without it, or without a path, the
        // service stops and shows nothing.
        if (TextUtils.isEmpty(path) || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        this.path = path;
        mediaType = intent.getIntExtra("mediaType", 0);
        showFloatView(path, mediaType);
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(controlReceiver);
        removeFloatView();
    }

    public void showFloatView(String path, int mediaType) {
        // Removing first keeps at most one overlay attached when a new path arrives.
        removeFloatView();
        floatView = new FrameLayout(this);
        if (mediaType == 0) {
            VideoView videoView = new VideoView(this);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    mp.setLooping(true);
                    // Volume broadcasts that came before preparation only changed the field, so
                    // the stored value is applied here.
                    updateVolume();
                }
            });
            videoView.setVideoPath(path);
            floatView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // VideoView holds the start request until the video is prepared.
            videoView.start();
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            floatView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AppUtils.loadImage(this, path, imageView);
        }
        // TYPE_APPLICATION_OVERLAY from Android O, TYPE_PHONE before it. FLAG_NOT_TOUCHABLE lets
        // touches reach the apps below, and FLAG_NOT_FOCUSABLE leaves key input to them.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Sets alpha before the view is attached, so the window appears at the right transparency.
        // updateAlpha skips updateViewLayout here because the view is not attached yet.
        updateAlpha();
        windowManager.addView(floatView, layoutParams);
    }

    public void removeFloatView() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
            // Clearing the player makes updateVolume a no-op until the next video is prepared.
            mediaPlayer = null;
        }
    }

    /**
     * transparent is how see-through the overlay is: 0 opaque, 90 almost invisible.
     */
    public void updateAlpha() {
        if (layoutParams == null) {
            return;
        }
        // transparent 50 gives 0.5 and 90 gives 0.1. transparent 10 would give 0.9 and 0 would
        // give 1.0, but both are clamped to 0.8.
        layoutParams.alpha = Math.min((100 - transparent) / 100f, MAX_TOUCH_THROUGH_ALPHA);
        if (floatView != null && floatView.isAttachedToWindow()) {
            // updateViewLayout needs an attached view; before addView the new alpha is only stored
            // in layoutParams.
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    public void updateVolume() {
        if (mediaPlayer != null) {
            // Maps 0..100 to MediaPlayer's 0..1 scale on both channels: 40 becomes 0.4.
            mediaPlayer.setVolume(volume / 100f, volume / 100f);
        }
    }
}
