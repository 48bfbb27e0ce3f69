/*
 * Appends a fetched page to MediaFragment's list for the pager. During a pull-to-refresh, the
 * adapter's item ids and fragment cache are emptied first to match the list the refresh already
 * cleared. ready takes the server's last-page flag, so the page callback stops asking for more
 * once the last page arrives. Errors stop the spinner and undo the page advance.
 */
package app.callback2;

import com.torrator.music.adapter.MediaAdFragmentAdapter;
import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.fragment.MediaFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class MediaFragmentResponseListener implements OnResponseListener {
    public final MediaFragment fragment;

    public MediaFragmentResponseListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // Only the refreshing state is checked, so a normal next-page load keeps the cached
        // fragments for the items already shown.
        if (fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.adapter.itemIds.clear();
            fragment.adapter.fragmentCache.clear();
        }
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();

        if (fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                fragment.ready = videoListBean.isLastPage();
                list = videoListBean.getList();
            }
        } else {
            ImageListBean imageListBean = (ImageListBean) data;
            if (imageListBean != null) {
                fragment.ready = imageListBean.isLastPage();
                list = imageListBean.getPhotoList();
            }
        }


        // A null or empty page adds nothing; with null data, ready also stays unchanged.
        if (list != null && list.size() > 0) {
            fragment.mediaList.addAll(list);
            ArrayList<MediaDetailsInfo> mediaList = fragment.mediaList;
            MediaAdFragmentAdapter adapter = fragment.adapter;
            if (mediaList != null) {
                adapter.mediaList = mediaList;
            }
            adapter.notifyDataSetChanged();

        }
        fragment.swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * page was already advanced by the caller before the request; a failed next page is rolled
     * back, so reaching the last item again asks for the same page.
     */
    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Page 1 is never rolled back: a failed refresh leaves page at 1, while a failed request
        // for page 3 returns page to 2.
        if (fragment.page > 1) fragment.page--;

    }
}
