/*
 * Copies the first part of a remote file into a cache directory. preload runs its checks on the
 * caller's thread, then queues the download on a single-thread executor, so downloads run one
 * after another in call order. Bytes go to a .part file first and get the final name only after
 * the copy ends.
 */
package com.torrator.music;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the start of a video ahead of playback, one request at a time on a background thread,
 * into cacheDir/video-preload (one file per url).
 */
public class VideoPreloader {
    public static final String TAG = "VideoPreloader";

    public final File cacheDir;
    public final OkHttpClient client = new OkHttpClient();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoPreloader(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-preload");
    }

    /**
     * Stores the first percent of the video at url. A url already stored, an empty url or an
     * unknown length is skipped.
     */
    public void preload(final String url, final int percent) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // The same url always yields the same name, so an existing file means an earlier copy
        // finished.
        final File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(url).build();
                try (Response response = client.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null || body.contentLength() <= 0) {
                        return;
                    }
                    // Example: a length of 2,000,000 with percent 25 gives 500,000 bytes. Percent
                    // 0 gives 0, which writes an empty file that still marks the url as stored.
                    long limit = body.contentLength() * percent / 100;
                    cacheDir.mkdirs();
                    File part = new File(cacheDir, file.getName() + ".part");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int read;
                        // Each read asks for at most what is left, so the copy stops exactly at
                        // limit, or earlier if the stream ends.
                        while (total < limit && (read = in.read(buffer, 0, (int) Math.min(buffer.length, limit - total))) != -1) {
                            out.write(buffer, 0, read);
                            total += read;
                        }
                    }
                    // Renaming only after the streams close keeps a half-written file from passing
                    // the exists check.
                    part.renameTo(file);
                } catch (Exception e) {
                    // Any network or file error is only logged; no final file exists, so the next
                    // call for this url tries again.
                    Log.d(TAG, "preload failed: " + url + " " + e);
                }
            }
        });
    }
}
