/*
 * Appends a page of media to WallpaperDetailsActivity and stops the refresh spinner. The response
 * type follows activity.type: 0 reads a VideoListBean and its list, and any other value reads an
 * ImageListBean and its photo list. New items go onto activity.mediaList, and the adapter's items
 * are then replaced by a full copy of that list. The spinner also stops on error.
 */
package app.callback;

import com.torrator.music.activity.WallpaperDetailsActivity;
import com.torrator.music.adapter.HomeViewPager2Adapter;
import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class WallpaperListResponseListener implements OnResponseListener {

    public final WallpaperDetailsActivity activity;

    public WallpaperListResponseListener(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, String code, String message) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object data) {
        //数据返回
        ArrayList<MediaDetailsInfo> items = new ArrayList<>();
        if (activity.type == 0) {
            VideoListBean bean = (VideoListBean) data;
            if (bean != null) {
                // loading takes the isLastPage value, so it is true once the last page has
                // arrived.
                activity.loading = bean.isLastPage();
                items = bean.getList();
            }
        } else {
            ImageListBean bean = (ImageListBean) data;
            if (bean != null) {
                activity.loading = bean.isLastPage();
                items = bean.getPhotoList();
            }
        }


        // A null bean, a null list or an empty page leaves both lists untouched.
        if (items != null && items.size() > 0) {
            activity.mediaList.addAll(items);
            HomeViewPager2Adapter pagerAdapter = activity.pagerAdapter;
            ArrayList<MediaDetailsInfo> mediaList = activity.mediaList;
            if (mediaList != null) {
                pagerAdapter.items.clear();
                pagerAdapter.items.addAll(mediaList);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
