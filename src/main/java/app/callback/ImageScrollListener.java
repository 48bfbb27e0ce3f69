/*
 * Keeps ImageDetailsActivity.currentPosition in step with the page the snap helper settles on
 * after each scroll.
 */
package app.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.activity.ImageDetailsActivity;

public class ImageScrollListener extends RecyclerView.OnScrollListener {
    public final ImageDetailsActivity activity;

    public ImageScrollListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, because the snap view is final only once scrolling
        // stops; mid-scroll positions would be stale. onScrolled is not used.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            activity.currentPosition = recyclerView.getChildAdapterPosition(snapView);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
