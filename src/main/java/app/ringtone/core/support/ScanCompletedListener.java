package app.ringtone.core.support;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the media scan of a saved file; nothing waits for it.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("SaveUtils", "onScanCompleted: " + path + " -> " + uri);
    }
}
