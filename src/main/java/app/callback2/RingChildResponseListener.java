/*
 * Handles a music list page for RingChildFragment. The response is logged as JSON, the fragment's
 * loading flag takes the last-page flag, the list is appended, and load-more is enabled unless
 * this was the last page.
 */
package app.callback2;

import android.util.Log;

import com.torrator.music.bean.MusicListBean;
import com.torrator.music.fragment.RingChildFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.util.AppUtils;

public class RingChildResponseListener implements OnResponseListener {
    public final RingChildFragment fragment;

    public RingChildResponseListener(RingChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {

            Log.i(RingChildFragment.TAG, "onSuccess ==>> getMusic: " + AppUtils.toJson(data));
            MusicListBean musicListBean = (MusicListBean) data;
            // A null bean leaves loading unchanged, so load-more keeps its previous state.
            if (musicListBean != null) {
                fragment.loading = musicListBean.isLastPage();
            }
            fragment.adapter.loadMoreComplete();
            // Unlike the media lists, an empty page that is not the last keeps load-more on.
            if (musicListBean != null && musicListBean.getList() != null) {
                fragment.adapter.addData(musicListBean.getList());
            }
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.adapter.setEnableLoadMore(!fragment.loading);

    }

    /**
     * The refresh spinner is stopped and the pending load-more completed, so it can ask again.
     */
    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }
}
