/*
 * After each scroll settles, finds the page the snap helper chose. When it differs from
 * currentPosition, it pauses playback through Jzvd, starts the player on the new page's holder,
 * and then updates currentPosition.
 */
package app.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.torrator.music.activity.VideoDetailsActivity;

public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The snap view is read only at SCROLL_STATE_IDLE, when it is final; onScrolled is unused.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            int position = recyclerView.getChildAdapterPosition(snapView);
            // Jzvd.goOnPlayOnPause() and player.startVideo() run only when the settled position differs from the stored
            // one.
            if (activity.currentPosition != position) {
                Jzvd.goOnPlayOnPause();
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                // Only VideoViewHolder pages get player.startVideo(); other holder types are skipped.
                if (viewHolder != null && viewHolder instanceof VideoDetailsActivity.VideoViewHolder) {
                    ((VideoDetailsActivity.VideoViewHolder) viewHolder).player.startVideo();
                }
            }
            // Assigned on every idle state, so a scroll that returns to the same page leaves
            // playback untouched. For example, settling at 3 with currentPosition 3 skips both
            // calls.
            activity.currentPosition = position;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
