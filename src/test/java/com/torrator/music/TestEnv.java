package com.torrator.music;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torrator.music.net.utils.BaseNet;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import butterknife.internal.DebouncingOnClickListener;

/** One local backend for the test JVM, and waits that let OkHttp's threads hand results to the main looper. */
public final class TestEnv {
    public static LocalBackend backend;

    private TestEnv() {
    }

    /** The backend, with ButterKnife's click guard back on (a frame dropped at the end of an earlier test leaves it off). */
    public static LocalBackend backend() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (backend == null) {
            backend = LocalBackend.start();
            System.setProperty(BaseNet.BASE_URL_PROPERTY, backend.url());
        }
        // Answers to an earlier test's requests land on this test's main looper: let them arrive and run them off.
        Thread.sleep(200);
        for (int i = 0; i < 50; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException stale) {
                // thrown by the earlier test's screens, which are gone
            }
        }
        return backend;
    }

    /** The next activity the app started of that class, passing over the others it started. */
    public static Intent nextStarted(Class<?> activity) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(activity.getSimpleName() + " not started", intent);
        } while (intent.getComponent() == null || !activity.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
