package app.callback;

import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;

/**
 * The ring list arrives whole with its details, so there is no further page to load.
 */
public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final RingListDetailsActivity activity;

    public LoadMoreListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
