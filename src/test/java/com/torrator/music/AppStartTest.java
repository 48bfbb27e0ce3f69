package com.torrator.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torrator.music.activity.BecomeVipActivityNew;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.VipRenewalActivity;
import com.torrator.music.service.PlayerService;
import com.txj.airs.ring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.util.AppUtils;

/**
 * The host's part (the README's start command): starts the stubs backend, finds the launcher through the manifest's
 * MAIN/LAUNCHER intent, runs the real MyApplication and follows the screens the app opens until MainActivity shows
 * with the ring list filled; prints each screen and saves its picture under target/screens (the build folder's).
 * From there it plays a ring and visits the screens a new user meets next: the player, the mini player, the
 * wallpaper and mine tabs, and the VIP pages. The screen is a phone's (360 x 720 dp, tall enough for all the player's
 * buttons) at xxhdpi, the density of the placeholder images, so that their words can be read in the pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppStartTest {
    @Test
    public void launcherLoadsConfigAndUserThenOpensMainWithRings() throws Exception {
        TestEnv.backend();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        Activity screen = show(launch);
        while (!(screen instanceof MainActivity)) {
            Activity current = screen;
            TestEnv.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            screen = show(shadowOf(current).getNextStartedActivity());
        }
        assertNotNull(MyApplication.getCachedUserInfo());
        RecyclerView rings = ((MainActivity) screen).ringFragment.getView().findViewById(R.id.viewPager)
                .findViewById(R.id.recyclerView);
        TestEnv.waitFor(() -> rings.getAdapter() != null && rings.getAdapter().getItemCount() > 0);
        save(screen, "MainActivity");
        assertTrue(rings.getAdapter().getItemCount() > 0);

        MainActivity main = (MainActivity) screen;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowChoreographer.setPaused(true); // frames follow the clock, which the endless cover spin would run ahead
        Robolectric.setupService(PlayerService.class);
        rings.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayMusicActivity player = (PlayMusicActivity) show(shadowOf(main).getNextStartedActivity());
        TestEnv.waitFor(() -> player.playing && main.rl_musicControl.getVisibility() == View.VISIBLE);
        save(player, "PlayMusicActivity");
        player.findViewById(R.id.img_play).performClick(); // paused: the spin stops, and the mini player shows play
        TestEnv.waitFor(() -> main.img_play.isSelected());
        ShadowChoreographer.setPaused(false);
        save(main, "MainActivity-mini-player");
        main.findViewById(R.id.tv_upload).performClick();
        save(main, "MainActivity-wallpaper");
        main.findViewById(R.id.tv_mine).performClick();
        save(main, "MainActivity-mine");
        main.myFragment.rl_becomeVip.performClick(); // the mine tab's VIP entry (hidden, still wired)
        assertTrue(show(shadowOf(main).getNextStartedActivity()) instanceof BecomeVipActivityNew);
        AppUtils.openVipPage(main, 0);
        assertTrue(show(shadowOf(main).getNextStartedActivity()) instanceof VipRenewalActivity);
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        save(activity, activity.getClass().getSimpleName());
        return activity;
    }

    /** Lets the screen settle (3 s on the main looper), then saves its picture. */
    private static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
