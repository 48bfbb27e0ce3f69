/*
 * Runs on the UI thread for each progress report, writing the percentage into the dialog's label,
 * for example 25%, and into its progress bar.
 */
package app.dialog;

/**
 * 更新 下载进度 的线程
 **/
public class ProgressUpdater implements Runnable {

    public final FileDownloadTask.TaskHandle owner;
    public final int progress;

    public ProgressUpdater(FileDownloadTask.TaskHandle owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public void run() {
        // 更新进度
        owner.task.owner.progressText.setText(progress + "%");
        owner.task.owner.progressBar.setProgress(progress);
    }
}
