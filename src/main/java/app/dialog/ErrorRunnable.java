/*
 * Runs on the UI thread after a failed download: hands the exception's message, which may be null,
 * to DownloadCallback.error, then dismisses the progress dialog.
 */
package app.dialog;

/**
 * 下载文件失败
 **/
public class ErrorRunnable implements Runnable {

    public final FileDownloadTask.TaskHandle owner;
    public final Exception exception;

    public ErrorRunnable(FileDownloadTask.TaskHandle owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    public void run() {
        owner.task.owner.callback.error(exception.getMessage());
        owner.task.owner.dialog.dismiss();
    }
}
