/*
 * Handles the back button in the video details pager by calling the activity's onBackPressed, so
 * it behaves like the system back key.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VideoDetailsActivity;

public class VideoDetailsBackClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter owner;

    public VideoDetailsBackClickListener(VideoDetailsActivity.VideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
