/*
 * An OkHttp callback that writes a download to disk on OkHttp's thread and forwards progress,
 * success and failure to a HttpDownloader.Listener. Transport errors arrive in onFailure.
 * onResponse turns bad statuses and copy errors into the same listener.onFailure, and its finally
 * closes the response on every path.
 */
package app.ringtone.core.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams the response body into dir/fileName, reporting progress, then the finished file. A
 * network error or a non-2xx status is reported as a failure.
 */
public class DownloadResponseCallback implements Callback {
    public final HttpDownloader downloader;
    public final HttpDownloader.Listener listener;
    public final String dir;
    public final String fileName;

    public DownloadResponseCallback(HttpDownloader downloader, HttpDownloader.Listener listener, String dir, String fileName) {
        this.downloader = downloader;
        this.listener = listener;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        try {
            // A missing body is treated like an error status, and both report the HTTP code.
            if (!response.isSuccessful() || body == null) {
                listener.onFailure(new IOException("HTTP " + response.code()));
                return;
            }
            File file = new File(dir, fileName);
            // contentLength() is -1 when the server sends no length, so the total given to
            // onProgress can be -1 while the written count keeps growing.
            long total = body.contentLength();
            long written = 0;
            byte[] buffer = new byte[8192];
            InputStream input = body.byteStream();
            // Opening the stream overwrites any existing file of that name. A missing dir throws
            // FileNotFoundException, which the outer catch reports as a failure.
            FileOutputStream output = new FileOutputStream(file);
            try {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    written += read;
                    // Progress is reported once per read of at most 8192 bytes. For example, a
                    // 20000-byte body read in full chunks reports 8192, 16384 and then 20000.
                    listener.onProgress(total, written);
                }
            } finally {
                // Closing in finally releases the file even when a read throws. The input stream
                // is released later by response.close().
                output.close();
            }
            // Reached only after the loop hits end of stream and the file has been closed.
            listener.onSuccess(file);
        } catch (IOException e) {
            listener.onFailure(e);
        } finally {
            response.close();
        }
    }
}
