/*
 * Handles a category page response for CategoryChildFragment. The result is read as a video or
 * image list depending on the fragment's type, and the fragment's isLoading flag takes the page's
 * last-page flag. A non-empty page is shuffled, marked against the locally collected wallpapers
 * and appended to the adapter. Afterwards, load-more is enabled only while isLoading is false, and
 * the refresh spinner stops. Errors only stop the spinner and end the pending load-more.
 */
package app.callback2;

import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.fragment.CategoryChildFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.data.AppDataUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryChildResponseListener implements OnResponseListener {
    public final CategoryChildFragment fragment;

    public CategoryChildResponseListener(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // Type 0 expects a VideoListBean; every other type expects an ImageListBean.
        if (fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                fragment.isLoading = videoListBean.isLastPage();
                list = videoListBean.getList();
            }
        } else {
            ImageListBean imageListBean = (ImageListBean) data;
            if (imageListBean != null) {
                fragment.isLoading = imageListBean.isLastPage();
                list = imageListBean.getPhotoList();
            }
        }
        // An empty or null page counts as the last one, so load-more stays off.
        if (list != null && list.size() > 0) {
            fragment.adapter.loadMoreComplete();
            int start = list.size();
            // The order within a page is randomised before it is shown.
            Collections.shuffle(list);
            ArrayList<MediaDetailsInfo> collectList = AppDataUtils.getCollectedWallpapers(fragment.requireContext());
            // mark items that are already in the collect list as liked
            for (int i = 0; i < list.size(); i++) {
                // The flag is cleared first, so an item missing from the collection ends up
                // unliked whatever flag it arrived with; each item is matched by id against every
                // collected entry.
                list.get(i).setLike(false);
                for (int j = 0; j < collectList.size(); j++) {
                    if (collectList.get(j).getId().equals(list.get(i).getId())) {
                        list.get(i).setLike(true);
                        break;
                    }
                }
            }
            fragment.adapter.addData(list);

        } else {
            fragment.adapter.loadMoreComplete();
            fragment.isLoading = true;
            fragment.adapter.setEnableLoadMore(false);
        }
        // Example: a 20-item page that is not the last leaves isLoading false, so load-more is
        // turned on.
        fragment.adapter.setEnableLoadMore(!fragment.isLoading);
        fragment.swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }
}
