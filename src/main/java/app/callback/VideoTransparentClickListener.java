/*
 * A click reaches the video details activity through the adapter that owns this listener and
 * starts the storage-permission check with 0.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VideoDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;

public class VideoTransparentClickListener implements View.OnClickListener{
    public final VideoDetailsActivity.VideoAdapter owner;
    /**
     * The media item this listener was built for, fixed at construction.
     */
    public final MediaDetailsInfo mediaInfo;

    public VideoTransparentClickListener(VideoDetailsActivity.VideoAdapter owner, MediaDetailsInfo mediaInfo) {
        this.owner = owner;
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void onClick(View v) {
        // Index 0 marks this tab for the activity's storage-permission check.
        owner.activity.checkStoragePermission(0);
    }
}
