package com.torrator.music;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrator.music.net.utils.BaseNet;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** One local backend for the test JVM, and waits that let OkHttp's threads hand results to the main looper. */
public final class TestEnv {
    public static LocalBackend backend;

    private TestEnv() {
    }

    public static LocalBackend backend() throws Exception {
        if (backend == null) {
            backend = LocalBackend.start();
            System.setProperty(BaseNet.BASE_URL_PROPERTY, backend.url());
        }
        return backend;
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
