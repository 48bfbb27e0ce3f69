/*
 * Appends a result page of videos or images, chosen by the fragment's type, to
 * MyUploadResourcesFragment's adapter. isLoading takes the page's last-page flag, and after either
 * branch load-more is enabled only while isLoading is false. The refresh spinner always stops.
 * Errors stop the spinner and end the pending load-more so it can be asked for again.
 */
package app.callback2;

import com.torrator.music.bean.ImageListBean;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.VideoListBean;
import com.torrator.music.fragment.MyUploadResourcesFragment;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class MyUploadResponseListener implements OnResponseListener {
    public final MyUploadResourcesFragment fragment;

    public MyUploadResponseListener(MyUploadResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {

        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (fragment.type == 0) {
            VideoListBean videoListBean = (VideoListBean) data;
            if (videoListBean != null) {
                // A null bean leaves isLoading as it was, and the empty list that remains then
                // counts as an empty page.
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
        // An empty page counts as the last one, so load-more stays off. Unlike the category list,
        // items are neither shuffled nor marked liked.
        if (list != null && list.size() > 0) {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.addData(list);

        } else {
            fragment.adapter.loadMoreComplete();
            fragment.isLoading = true;
            fragment.adapter.setEnableLoadMore(false);
        }
        // Example: a full page that is not the last gives isLoading false, so load-more stays on,
        // while an empty page forces it off.
        fragment.adapter.setEnableLoadMore(!fragment.isLoading);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String code, String errorMsg, String rowData) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }
}
