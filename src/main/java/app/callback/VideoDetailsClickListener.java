package app.callback;

import android.view.View;

import com.torrator.music.activity.VideoDetailsActivity;
import com.torrator.music.bean.MediaDetailsInfo;

public class VideoDetailsClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDetailsClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // get throws if currentPosition is out of range.
        final MediaDetailsInfo data = activity.mediaList.get(activity.currentPosition);
        // This listener passes 1 to the storage check; the second listener passes 2.
        activity.checkStoragePermission(1);
    }
}
