/*
 * Robolectric tests for PlayerService's playback rules. They send the same broadcasts the player
 * screens send, then read the service's currentMusic, player and chargePlayer fields. setUp saves
 * a three-track play list, m1, m2 and m3, as JSON under audioPlayList. It also gives every media
 * source an hour-long duration, and only then creates the service. Each send() broadcasts and
 * idles the main looper, so the receiver has run before the next assert.
 */
package com.torrator.music.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.AudioHistoryData;
import com.torrator.music.bean.MusicBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

/** The player service's rules, driven by the broadcasts the player screens send. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayList<MusicBean> list = new ArrayList<>();
    private PlayerService service;

    @Before
    public void setUp() throws Exception {
        String base = TestEnv.backend.url();
        for (String id : new String[]{"m1", "m2", "m3"}) {
            MusicBean bean = new MusicBean();
            bean.setId(id);
            bean.setMuTitle(id);
            // Each id doubles as the track title, and each audio URL points at the test backend's
            // media path.
            bean.setAudioUrl(base + "media/" + id + ".wav");
            list.add(bean);
        }
        // The host's media player: an hour-long track, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        AudioHistoryData playList = new AudioHistoryData();
        playList.list = list;
        // The list is written before create() runs, so it is already in preferences when the
        // service starts.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putString("audioPlayList", new Gson().toJson(playList)).commit();
        service = Robolectric.buildService(PlayerService.class).create().get();
    }

    @Test
    public void listLoopWrapsAtBothEndsOfThePlayList() {
        send(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", list.get(2)));
        send(new Intent("MUSIC_CONTROL_PLAY_GO_NEXT"));
        assertEquals("m1", service.currentMusic.getId());
        // Trace: the test starts on m3, and next wraps to m1. Two steps back go from m1 to m3,
        // then to m2, so the list wraps at both ends.
        send(new Intent("MUSIC_CONTROL_PLAY_GO_FRONT"));
        send(new Intent("MUSIC_CONTROL_PLAY_GO_FRONT"));
        assertEquals("m2", service.currentMusic.getId());
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void trackEndMovesOnInListLoopAndReplaysInSingleLoop() {
        send(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", list.get(0)));
        // invokeCompletionListener fires the end of the track at once, without waiting the hour
        // the media info reports.
        shadowOf(service.player).invokeCompletionListener();
        idle();
        assertEquals("m2", service.currentMusic.getId());
        // Loop type 1 is the single loop: the next completion keeps m2 instead of moving to m3.
        send(new Intent("MUSIC_CONTROL_PLAY_LOOP_TYPE").putExtra("MUSIC_PARAMS_LOOP_TYPE", 1));
        shadowOf(service.player).invokeCompletionListener();
        idle();
        assertEquals("m2", service.currentMusic.getId());
        assertTrue(service.player.isPlaying());
    }

    @Test
    public void randomLoopLeavesTheListOrder() {
        send(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", list.get(0)));
        send(new Intent("MUSIC_CONTROL_PLAY_LOOP_TYPE").putExtra("MUSIC_PARAMS_LOOP_TYPE", 2));
        int inOrder = 0;
        for (int i = 0; i < 30; i++) {
            int before = Integer.parseInt(service.currentMusic.getId().substring(1));
            send(new Intent("MUSIC_CONTROL_PLAY_GO_NEXT"));
            // before % 3 + 1 gives the next id in list order: 1 gives 2, 2 gives 3, and 3 gives 1.
            // Thirty hits would mean every random step followed the list order, so any single step
            // off the order makes the test pass.
            inOrder += Integer.parseInt(service.currentMusic.getId().substring(1)) == before % 3 + 1 ? 1 : 0;
        }
        assertNotEquals(30, inOrder);
    }

    @Test
    public void autoCloseCountDownPausesAfterHalfAnHour() {
        send(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", list.get(0)));
        // Looper time is advanced 29 minutes, then 2 more, bracketing a 30-minute timer. The
        // hour-long track keeps playback from ending on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertTrue(service.player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(service.player.isPlaying());
    }

    @Test
    public void switchesOffStopAtTheTrackEndAndSilenceTheChargeSound() {
        // Both switches are off, but a charge track is still saved under ChargeMusic. A missing
        // charge player can then only come from the switch, not from a missing track.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("AutoPlaySwitch", false)
                .putBoolean("ChargeVoiceSwitch", false).putString("ChargeMusic", "{\"id\":\"m3\",\"audioUrl\":\"" + list.get(2).getAudioUrl() + "\"}").commit();
        send(new Intent("MUSIC_CONTROL_PLAY_NEW").putExtra("MUSIC_PARAMS_CURRENT_DATA", list.get(0)));
        shadowOf(service.player).invokeCompletionListener();
        idle();
        // With auto-play off, completing m1 keeps m1 current instead of moving on to m2.
        assertEquals("m1", service.currentMusic.getId());
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        // No charge player is created at all when the charge sound switch is off.
        assertNull(service.chargePlayer);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Under Robolectric a broadcast is delivered on the main looper, so idling here runs the
        // receiver before send returns.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
