package app.ringtone.core.support;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Shared OkHttp client for file downloads; callers create the instance lazily.
 */
public class HttpDownloader {

    public static HttpDownloader instance;

    public OkHttpClient client = new OkHttpClient();

    /**
     * Called on the OkHttp thread.
     */
    public interface Listener {
        void onProgress(long totalBytes, long writtenBytes);

        void onSuccess(File file);

        void onFailure(Exception exception);
    }
}
