/*
 * Shows a non-cancelable progress dialog and resolves a URL to a local file path, reported through
 * DownloadCallback. Anything not starting with http is passed back unchanged. Otherwise the file
 * name after the last slash is looked up in the app's external files directory and reused if
 * present. If it is missing, a FileDownloadTask fetches it, and its UI-thread runnables update the
 * progress views, then report and dismiss. The context must be an Activity because of the casts
 * used to reach the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.txj.airs.ring.R;

import java.io.File;


/**
 *  下载Url的dialog , 同时更新进度条 , 将本地的file:作为结果返回
 **/
public class DownloadDialog {

    public Dialog dialog;
    public Context context;
    public String url;
    public DownloadCallback callback;
    public ProgressBar progressBar;
    public TextView progressText;
    public View view;

    public DownloadDialog(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;

        dialog = new Dialog(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progressBar);
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The check also matches https, so only non-web strings take the local branch.
        if (!this.url.startsWith("http")) {
            // return file path as local
            callback.onSuccess(this.url);
            dialog.dismiss();
        } else {
            String filename = "";
            // Example: a URL ending in /x/song.mp3 gives song.mp3. If no slash sits past index 0,
            // the name stays empty and file_name names the directory itself. That directory
            // exists, so its path is reported.
            if (this.url.lastIndexOf("/") > 0) {
                filename = this.url.substring(this.url.lastIndexOf("/") + 1);
            }

            String file_dir = context.getExternalFilesDir(null).getPath();
            if (!new File(file_dir).exists()) {
                new File(file_dir).mkdir();
            }

            String file_name = context.getExternalFilesDir(null).getPath() + "/" + filename;
            if (new File(file_name).exists()) {
                // target file exist, return path as local and callback directly
                callback.onSuccess(file_name);
                dialog.dismiss();
            } else {
                // a URL point to a file, start a new task
                ((Activity) context).runOnUiThread(new FileDownloadTask(this, filename));
            }
        }
    }

    public interface DownloadCallback {
        void onSuccess(String filepath);
        void error(String message);
    }
}
