/*
 * Click listener on the video details screen that starts a storage-permission check with argument
 * 1 on VideoDetailsActivity.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VideoDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;

public class VideoDesktopClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDesktopClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition must index mediaList; otherwise get throws IndexOutOfBoundsException
        // before the check runs.
        final MediaDetailsInfo data = activity.mediaList.get(activity.currentPosition);
        // This listener passes 1 to the storage check; VideoLockScreenClickListener passes 2.
        activity.checkStoragePermission(1);
    }
}
