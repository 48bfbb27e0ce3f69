package app.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background pool for short jobs such as the phone login request.
 */
public class ThreadPoolHolder {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
