package app.callback2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fragment.MediaFragment;
import com.torrator.music.net.ServerApi;

public class MediaFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaFragment fragment;

    public MediaFragmentRefreshListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // A page of -1 blocks refreshing: the spinner stops and no request is sent.
        if (fragment.page == -1) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Paging restarts at page 1 with an empty list, which the pager is told of at once. The
        // adapter's ids and cache are cleared in the response listener while refreshing is still true.
        fragment.ready = false;
        fragment.mediaList.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.page = 1;
        ServerApi.getResourceListByCategoryId(fragment.type, 1, fragment.categoryId, new MediaFragmentResponseListener(fragment));
    }
}
