/*
 * Runs on the UI thread once a download finishes, reports a local path through the dialog's
 * DownloadCallback, then dismisses the dialog. Only .mp4 files are copied into the shared video
 * collection. Before Android Q this is a byte copy into DCIM/<package name> plus a media scan;
 * from Q on it is a MediaStore insert. The resulting Uri is turned back into a file path by its
 * authority or scheme. When saving fails the downloaded file's own path is reported, and other
 * file types are reported as downloaded.
 */
package app.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import app.ringtone.core.support.ScanCompletedListener;
import app.util.AppUtils;

/**
 *  保存视频 线程
 **/
public class SaveVideoRunnable implements Runnable {

    public final FileDownloadTask.TaskHandle owner;
    public final File file;

    public SaveVideoRunnable(FileDownloadTask.TaskHandle owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    public void run() {
        if (file.getPath().endsWith(".mp4")) {  // 保存视频
            Context context = owner.task.owner.context;
            String absolutePath = file.getAbsolutePath();
            Log.d("SaveUtils", "saveVideoToAlbum() videoFile = [" + absolutePath + "]");
            int sdkInt = Build.VERSION.SDK_INT;
            Uri uri;
            // Before Q the app writes the public directory directly, and the copy is reported as a
            // file Uri.
            if (sdkInt < Build.VERSION_CODES.Q) {
                // 复制到 DCIM/包名 目录下, 再通知媒体库扫描
                File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File videoFile = new File(absolutePath);
                File albumFile = new File(dcimDir, context.getPackageName() + File.separator + videoFile.getName());
                FileInputStream input = null;
                BufferedOutputStream output = null;
                try {
                    // 首次保存时相册子目录还不存在, 先建好
                    albumFile.getParentFile().mkdirs();
                    input = new FileInputStream(videoFile);
                    output = new BufferedOutputStream(new FileOutputStream(albumFile));
                    byte[] buffer = new byte[1024];
                    int read;
                    // read returns -1 at end of stream, which ends the loop; each pass copies up
                    // to 1024 bytes.
                    while ((read = input.read(buffer)) > 0) {
                        output.write(buffer, 0, read);
                    }
                    MediaScannerConnection.scanFile(context, new String[]{albumFile.getAbsolutePath()},
                            new String[]{"video/*"}, ScanCompletedListener.INSTANCE);
                    uri = Uri.fromFile(albumFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure leaves uri null, so the downloaded file's own path is reported
                    // below.
                    uri = null;
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 通过 MediaStore 插入到相册
                try {
                    ContentResolver resolver = context.getContentResolver();
                    File videoFile = new File(absolutePath);
                    // The row's values come from AppUtils, built from the file and the current
                    // time.
                    ContentValues values = AppUtils.createVideoContentValues(context, videoFile, System.currentTimeMillis());
                    uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    // The bytes are copied into the new row only when the app also targets Q or
                    // later. The downloaded file is then deleted, so from here the saved copy is
                    // the only one.
                    if (sdkInt >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                        try (OutputStream output = resolver.openOutputStream(uri)) {
                            Files.copy(videoFile.toPath(), output);
                        }
                        videoFile.delete();
                    }
                    values.clear();
                    // Setting IS_PENDING to 0 publishes the row so other apps and the gallery can
                    // see it.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    context.getContentResolver().update(uri, values, null, null);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = null;
                }
            }

            if (uri != null) {
                DownloadDialog dialog = owner.task.owner;
                String path = null;
                // Document Uris are mapped by provider authority. External storage ids like
                // primary:Movies/a.mp4 become a path under the external storage root. Download ids
                // are numbers looked up in the public downloads table. Media ids like video:42 are
                // looked up by _id in the matching collection.
                if (DocumentsContract.isDocumentUri(dialog.context, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        // A non-primary volume leaves path null.
                        if ("primary".equalsIgnoreCase(split[0])) {
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(uri);
                        path = AppUtils.getDataColumn(dialog.context,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId)), null, null);
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        // A type other than image, video or audio leaves contentUri null for the
                        // lookup.
                        Uri contentUri = null;
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        path = AppUtils.getDataColumn(dialog.context, contentUri, "_id=?", new String[]{split[1]});
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // A plain content Uri, such as the one the Q branch's insert returns, is
                    // resolved through AppUtils.getDataColumn; for the photos provider the last
                    // path segment is taken as the path.
                    path = "com.google.android.apps.photos.content".equals(uri.getAuthority())
                            ? uri.getLastPathSegment() : AppUtils.getDataColumn(dialog.context, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    // The pre-Q branch ends here, giving the album file's absolute path.
                    path = uri.getPath();
                }
                // path may still be null when no branch resolved it, and onSuccess then receives
                // null.
                dialog.callback.onSuccess(path);
            } else {
                owner.task.owner.callback.onSuccess(file.getPath());
            }
        } else {
            owner.task.owner.callback.onSuccess(file.getPath());
        }
        // 下载成功关闭提示dialog
        owner.task.owner.dialog.dismiss();
    }
}
