/*
 * Plays tracks with one MediaPlayer that play creates lazily and reuses through reset. A second
 * player plays the charge sound. Commands arrive through the receiver registered in onCreate.
 * State goes out through send, which keeps each broadcast inside the app. progressRunnable ticks
 * once a second on the main handler while a track plays. Pausing, a new track, completion and
 * errors cancel it, and start posts it again. Switches come from the "JUZHEN_WALLPAPER_NEW_DATA"
 * preferences each time they are checked, and the play list is loaded from AppDataUtils at every
 * skip.
 */
package com.torrator.music.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torrator.music.bean.MusicBean;

import java.util.List;
import java.util.Random;

import app.data.AppDataUtils;
import app.util.AppUtils;

/**
 * Plays the stored play list ("audioPlayList") and talks to the player screens through app-local
 * broadcasts: MUSIC_CONTROL_* in, MUSIC_AUTO_* out.
 */
public class PlayerService extends Service {

    /**
     * MUSIC_PARAMS_LOOP_TYPE values.
     */
    public static final int LOOP_LIST = 0;
    public static final int LOOP_SINGLE = 1;
    public static final int LOOP_RANDOM = 2;
    /**
     * Playing time after which the auto-close switch pauses playback.
     */
    public static final long AUTO_CLOSE_TIME = 30 * 60 * 1000L;

    /**
     * Created on the first play and reused for every later track; released only in onDestroy.
     */
    public MediaPlayer player;
    /**
     * A separate player, so the charge sound plays beside the current track without resetting it.
     */
    public MediaPlayer chargePlayer;
    public MusicBean currentMusic;
    /**
     * True only from onPrepared until the next play or an error. Seek, resume and pause check it
     * because MediaPlayer calls outside the prepared states fail.
     */
    public boolean prepared = false;
    public int loopType = LOOP_LIST;
    /**
     * Milliseconds left before auto-close. With 1000 ms ticks the full 30 minutes is 1800 ticks.
     * It is reset on each PLAY_NEW and after it fires.
     */
    public long autoCloseLeft = AUTO_CLOSE_TIME;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Random random = new Random();

    /**
     * Sends the progress and counts the auto-close time down once a second while playing.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the tick chain; start posts it again.
            if (player == null || !prepared || !player.isPlaying()) {
                return;
            }
            Intent intent = new Intent("MUSIC_AUTO_PLAYING");
            intent.putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", player.getCurrentPosition());
            intent.putExtra("MUSIC_PARAMS_CURRENT_DURATION", player.getDuration());
            send(intent);
            if (getPrefs().getBoolean("TimeCountDownSwitch", true)) {
                autoCloseLeft -= 1000;
                Intent countDown = new Intent("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN");
                // Whole seconds, never below 0: the first tick turns 1800000 ms into 1799.
                countDown.putExtra("MUSIC_PARAMS_AUTO_CLOSE", Math.max(autoCloseLeft, 0) / 1000);
                countDown.putExtra("MUSIC_PARAMS_AUTO_CLOSE_TIME", AUTO_CLOSE_TIME);
                send(countDown);
                // When the count reaches 0 the timer resets and playback pauses. The return keeps
                // the chain from being reposted.
                if (autoCloseLeft <= 0) {
                    autoCloseLeft = AUTO_CLOSE_TIME;
                    pause();
                    return;
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_CONTROL_PLAY".equals(action)) {
                resume();
            } else if ("MUSIC_CONTROL_PAUSE".equals(action)) {
                pause();
            } else if ("MUSIC_CONTROL_PLAY_GO_NEXT".equals(action)) {
                playNext(1);
            } else if ("MUSIC_CONTROL_PLAY_GO_FRONT".equals(action)) {
                playNext(-1);
            } else if ("MUSIC_CONTROL_PLAY_NEW".equals(action)) {
                // A missing track resumes the current one instead.
                MusicBean bean = (MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA");
                autoCloseLeft = AUTO_CLOSE_TIME;
                if (bean != null) {
                    play(bean);
                } else {
                    resume();
                }
            } else if ("MUSIC_CONTROL_PLAY_LOOP_TYPE".equals(action)) {
                // A missing extra falls back to LOOP_LIST.
                loopType = intent.getIntExtra("MUSIC_PARAMS_LOOP_TYPE", LOOP_LIST);
            } else if ("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS".equals(action)) {
                if (player != null && prepared) {
                    // Ignored while a track is still preparing, since seekTo needs a prepared
                    // player.
                    player.seekTo(intent.getIntExtra("MUSIC_PARAMS_SET_PROGRESS", 0));
                }
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                playChargeMusic();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_CONTROL_PLAY");
        filter.addAction("MUSIC_CONTROL_PAUSE");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_NEXT");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_FRONT");
        filter.addAction("MUSIC_CONTROL_PLAY_NEW");
        filter.addAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
        filter.addAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        // A system broadcast, still delivered to this non-exported receiver.
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is not read; all control goes through the broadcasts.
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
        // Removed before release so a pending tick never touches a released player.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        if (chargePlayer != null) {
            chargePlayer.release();
            chargePlayer = null;
        }
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
    }

    /**
     * setPackage keeps the broadcast inside the app, where the receivers are not exported.
     */
    public void send(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public void sendError(String message) {
        Intent intent = new Intent("MUSIC_AUTO_PLAY_ERROR");
        intent.putExtra("MUSIC_PARAMS_ERROR_MESSAGE", message);
        send(intent);
    }

    public void play(MusicBean bean) {
        currentMusic = bean;
        // Cleared first, so seeks and ticks are ignored until the new track is prepared. A resume
        // during preparation calls play again and restarts the load.
        prepared = false;
        handler.removeCallbacks(progressRunnable);
        Intent intent = new Intent("MUSIC_AUTO_PLAY_NEW");
        intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", bean);
        // Sent before the URL check, so screens show the new track even when it cannot play.
        send(intent);
        if (TextUtils.isEmpty(bean.getAudioUrl())) {
            sendError("播放失败");
            return;
        }
        // Listeners are attached once, together with the player, and serve every later track.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    onPlayCompleted();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    prepared = false;
                    handler.removeCallbacks(progressRunnable);
                    sendError("播放失败");
                    send(new Intent("MUSIC_AUTO_PAUSE"));
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener and skip to the next track.
                    return true;
                }
            });
        }
        try {
            // reset returns the player to the idle state from any earlier state, which
            // setDataSource requires.
            player.reset();
            player.setDataSource(bean.getAudioUrl());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            sendError("播放失败");
        }
    }

    public void start() {
        player.start();
        // Removing before posting keeps a single tick chain; the immediate post sends progress at
        // once.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * A prepared but paused player restarts where it stopped. With no prepared player, the current
     * track is loaded again. With no track at all, nothing happens.
     */
    public void resume() {
        if (player != null && prepared) {
            if (!player.isPlaying()) {
                start();
            }
        } else if (currentMusic != null) {
            play(currentMusic);
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(progressRunnable);
        // Sent even when nothing was playing, so screens always switch to the paused state.
        send(new Intent("MUSIC_AUTO_PAUSE"));
    }

    /**
     * Moves by step (1 next, -1 previous) through the play list; the random loop type picks any
     * track instead.
     */
    public void playNext(int step) {
        List<MusicBean> list = AppDataUtils.getMusicList(this);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Stays -1 when there is no current track or it is no longer in the list.
        int index = -1;
        if (currentMusic != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getId(), currentMusic.getId())) {
                    index = i;
                    break;
                }
            }
        }
        if (loopType == LOOP_RANDOM) {
            // May pick the track that is already playing.
            index = random.nextInt(list.size());
        } else {
            // Java's % keeps the dividend's sign, so n is added before the second modulo. With 5
            // tracks, step -1 from index 0 gives 4 and step 1 from 4 gives 0. From -1, step 1
            // gives 0 and step -1 gives 3.
            index = ((index + step) % list.size() + list.size()) % list.size();
        }
        play(list.get(index));
    }

    /**
     * With the auto-play switch off playback stops at the end of a track; otherwise the loop type
     * picks what plays next.
     */
    public void onPlayCompleted() {
        handler.removeCallbacks(progressRunnable);
        // The switch defaults to on when it was never stored.
        if (!getPrefs().getBoolean("AutoPlaySwitch", true)) {
            send(new Intent("MUSIC_AUTO_PAUSE"));
            return;
        }
        if (loopType == LOOP_SINGLE) {
            // start on a completed MediaPlayer plays the track again from the beginning.
            start();
        } else {
            playNext(1);
        }
    }

    /**
     * Plays the charge sound chosen in the player ("ChargeMusic") when a charger is connected.
     */
    public void playChargeMusic() {
        SharedPreferences prefs = getPrefs();
        String json = prefs.getString("ChargeMusic", null);
        // The switch defaults to on; with no stored sound nothing plays.
        if (!prefs.getBoolean("ChargeVoiceSwitch", true) || TextUtils.isEmpty(json)) {
            return;
        }
        MusicBean music = AppUtils.fromJson(json, MusicBean.class);
        if (music == null || TextUtils.isEmpty(music.getAudioUrl())) {
            return;
        }
        if (chargePlayer != null) {
            // Releasing the earlier player keeps only one charge sound going when the charger is
            // connected again.
            chargePlayer.release();
        }
        chargePlayer = new MediaPlayer();
        chargePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            chargePlayer.setDataSource(music.getAudioUrl());
            chargePlayer.prepareAsync();
        } catch (Exception e) {
            // A bad source leaves the charge sound silent, with only a stack trace logged.
            e.printStackTrace();
        }
    }
}
