/*
 * Starts the HTTP download for a DownloadDialog into the app's external files directory under the
 * given name. The shared HttpDownloader's OkHttp client enqueues the request, so run returns at
 * once. The Listener later posts ProgressUpdater, SaveVideoRunnable or ErrorRunnable to the UI
 * thread, and each reaches the dialog through a TaskHandle.
 */
package app.dialog;

import android.app.Activity;

import java.io.File;

import app.ringtone.core.support.DownloadResponseCallback;
import app.ringtone.core.support.HttpDownloader;
import okhttp3.Request;

/**
 * 下载文件线程
 **/
public class FileDownloadTask implements Runnable {

    public final DownloadDialog owner;
    public final String fileName;

    public FileDownloadTask(DownloadDialog owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    public void run() {
        // request and download file
        if (HttpDownloader.instance == null) {
            // The downloader is created once on first use and then shared through the static
            // field.
            HttpDownloader.instance = new HttpDownloader();
        }
        HttpDownloader downloader = HttpDownloader.instance;
        String url = owner.url;
        String dir = owner.context.getExternalFilesDir(null).getPath();

        HttpDownloader.Listener listener = new HttpDownloader.Listener() {

            @Override
            public void onProgress(long totalBytes, long writtenBytes) {
                // Without a known length the total is zero or less, and the update is skipped.
                // Example: 512 of 2048 bytes gives 100*512/2048 = 25, computed in long before the
                // cast.
                if (totalBytes > 0) {
                    int progress = (int)(100 * writtenBytes / totalBytes);
                    ((Activity) owner.context).runOnUiThread(new ProgressUpdater(new TaskHandle(FileDownloadTask.this), progress));
                }
            }

            @Override
            public void onSuccess(File file) {
                // download success, callback
                ((Activity) owner.context).runOnUiThread(new SaveVideoRunnable(new TaskHandle(FileDownloadTask.this), file));
            }

            @Override
            public void onFailure(Exception exception) {
                // download failed, callback
                ((Activity) owner.context).runOnUiThread(new ErrorRunnable(new TaskHandle(FileDownloadTask.this), exception));
            }
        };
        Request request = new Request.Builder().url(url).build();
        downloader.client.newCall(request).enqueue(new DownloadResponseCallback(downloader, listener, dir, fileName));
    }

    /**
     * Wraps the task so the UI runnables reach the dialog as task.owner.
     */
    public class TaskHandle {

        public final FileDownloadTask task;

        TaskHandle(FileDownloadTask task) {
            this.task = task;
        }
    }
}
