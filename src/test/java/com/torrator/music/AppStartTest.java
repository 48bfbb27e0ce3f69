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

import com.txj.airs.ring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The host's part (the README's start command): starts the stubs backend, finds the launcher through the manifest's
 * MAIN/LAUNCHER intent, runs the real MyApplication and follows the screens the app opens until MainActivity shows
 * with the ring list filled; prints each screen and saves its picture under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        save(screen);
        assertTrue(rings.getAdapter().getItemCount() > 0);
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("screen: " + activity.getClass().getName());
        save(activity);
        return activity;
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
