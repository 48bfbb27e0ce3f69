/*
 * Reads the current item of the video details activity's media list, then asks that activity to
 * run its storage-permission check with the argument 2.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VideoDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;

public class VideoLockScreenClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoLockScreenClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final MediaDetailsInfo data = activity.mediaList.get(activity.currentPosition);
        activity.checkStoragePermission(2);
    }
}
