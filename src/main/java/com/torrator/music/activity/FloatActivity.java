/*
 * Full-screen screen shown over the lock screen that displays either a muted, looping video or a
 * still image from a file path given in the extras. For video, the TextureView's surface callbacks
 * drive the lifecycle. When the texture is ready, a Surface is made and a PlaybackThread builds
 * and prepares a MediaPlayer on it. When the texture is destroyed, the surface and player are
 * released. Both sides synchronize on the activity, so teardown cannot run in the middle of setup,
 * and a leftward fling on the video view closes the screen.
 */
package com.torrator.music.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.txj.airs.ring.R;

import java.io.File;

public class FloatActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer;
    public TextureView videoView;
    public Context context;
    /**
     * File path from the "path" extra: a video file when mediaType is 0, otherwise an image loaded
     * by Glide.
     */
    public String path=null;
    public GestureDetector mDetector;
    /**
     * 0, which is also the value when no extras are given, selects the looping video; any other
     * value shows the image instead.
     */
    public int mediaType = 0;
    public ImageView imageView;
    /**
     * Created when the texture becomes available and released when it is destroyed; PlaybackThread
     * checks it under the activity's monitor to decide whether to build a player.
     */
    public Surface surface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("锁屏界面打开");
        // Lets the layout draw under the transparent status bar; together with the window flags
        // below, this lets the screen appear over the keyguard.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_float);
        context = this;
        videoView = findViewById(R.id.videoView);
        imageView = findViewById(R.id.imageView);
        if (getIntent().getExtras() != null) {
            mediaType = getIntent().getExtras().getInt("mediaType");
            path = getIntent().getExtras().getString("path");
        }
        if (imageView != null && videoView != null) {
            // For video, playback waits until the TextureView reports its surface in
            // onSurfaceTextureAvailable.
            if (mediaType == 0) {
                imageView.setVisibility(View.GONE);
                videoView.setSurfaceTextureListener(this);
            } else {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(path).into(imageView);
            }

        }
        System.out.println("锁屏界面打开==mediaType=" + mediaType + "path=" + path);

        mDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings with more than 200 px of vertical travel are consumed first with no
                // action. So only a leftward swipe of more than 200 px, with at most 200 px of
                // vertical travel, closes the screen. Example: from x=600,y=500 to x=300,y=450
                // gives 50 px vertically and 300 px leftward, so finish runs.
                if (e1.getRawY() - e2.getRawY() > 200) {
                    return true;
                }
                if (e2.getRawY() - e1.getRawY() > 200) {
                    return true;
                }
                if (e1.getRawX() - e2.getRawX() > 200) {
                    finish();
                    return true;
                }
                if (e2.getRawX() - e1.getRawX() > 200) {
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });

        //要监听所有的touch事件，然后传给GestureDetector判断
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mDetector.onTouchEvent(event);
            }
        });
    }

    public class PlaybackThread extends Thread {

        /**
         * Holds the activity's lock until prepare returns, so onSurfaceTextureDestroyed waits for
         * it; once the texture is gone, no player is made.
         */
        @Override
        public void run() {
            synchronized (FloatActivity.this) {
                if (surface == null) {
                    return;
                }
                try {
                    // A missing path extra makes new File throw before any player is created; the
                    // catch below logs it and nothing plays.
                    File videoFile = new File(path);

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(videoFile.getAbsolutePath());
                    mediaPlayer.setSurface(surface);

                   mediaPlayer.setLooping(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Zero volume on both channels keeps the video silent, and looping restarts it
                    // at the end.
                    mediaPlayer.setVolume(0f, 0f);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });

                    mediaPlayer.prepare();
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Runs the blocking open and prepare on a new thread, so the UI thread is not held while
        // the file loads.
        surface = new Surface(surfaceTexture);
        new PlaybackThread().start();

    }

    @Override
    public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
        if(surface!=null){
            surface.release();
            surface= null;
        }
        if (mediaPlayer != null) {
            // A player that failed to prepare or has not started yet cannot be stopped.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

}
