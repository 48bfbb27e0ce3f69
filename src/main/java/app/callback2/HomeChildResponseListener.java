package app.callback2;

import com.torrator.music.adapter.MediaAdFragmentAdapter;
import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.fragment.HomeChildFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class HomeChildResponseListener implements OnResponseListener {
    public final HomeChildFragment fragment;

    public HomeChildResponseListener(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // During a pull-to-refresh, old items, adapter ids and cached fragments are dropped first,
        // so the refresh replaces the data instead of appending; the pager is told at once, so an
        // empty page leaves it empty too.
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.mediaList.clear();
            fragment.pageAdapter.itemIds.clear();
            fragment.pageAdapter.fragmentCache.clear();
            fragment.pageAdapter.notifyDataSetChanged();
        }
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();


        // VideoListBean for type 0, ImageListBean otherwise. Any other data type fails the cast.
        if (fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                list = videoListBean.getList();
            }
        } else {
            ImageListBean imageListBean = (ImageListBean) data;
            if (imageListBean != null) {
                list = imageListBean.getPhotoList();
            }
        }

        // A null or empty result adds nothing.
        if (list != null && list.size() > 0) {
            int start = fragment.mediaList.size();
            fragment.mediaList.addAll(list);
            System.out.println("oldSize = " + start);
            MediaAdFragmentAdapter pageAdapter = fragment.pageAdapter;
            ArrayList<MediaDetailsInfo> mediaList = fragment.mediaList;
            if (mediaList != null) {
                // The adapter is pointed at the fragment's own list object, so both share it.
                // notifyDataSetChanged() then rebinds every page.
                pageAdapter.mediaList = mediaList;
            }
            pageAdapter.notifyDataSetChanged();
        }
        fragment.refreshLayout.setRefreshing(false);



    }

    /**
     * Nothing is cleared on error, because clearing happens only on success, so the old items stay
     * visible.
     */
    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
