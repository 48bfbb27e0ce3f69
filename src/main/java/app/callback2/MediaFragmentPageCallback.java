/*
 * Drives MediaFragment's pager on each page selection. It counts page changes for interstitial
 * ads, asks for the next page when the last item is shown, preloads the following video through
 * the app's video proxy, and reports or stops playback for the selected item. The paging state
 * (page, ready, mediaList) is shared with MediaFragmentResponseListener, which appends results and
 * sets ready from the server's last-page flag.
 */
package app.callback2;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.torrator.music.MyApplication;
import com.torrator.music.fragment.MediaFragment;
import com.torrator.music.net.ServerApi;

import app.data.AppDataUtils;
import ads.InterstitialAdDialog;

public class MediaFragmentPageCallback extends ViewPager2.OnPageChangeCallback {
    public final MediaFragment fragment;

    public MediaFragmentPageCallback(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // An emptied list (a pull-to-refresh awaiting its answer) has no page to select.
        if (fragment.mediaList.size() == 0) return;
        // lastPosition counts only real page changes, so selecting the same page again does not
        // move the ad counter.
        if (fragment.position != position) {
            fragment.lastPosition++;
        }
        fragment.position = position;
        fragment.adapter.selectPage(position);
        System.out.println("onPageSelected===" + position);
        // load the next page when the last item is reached
        if (fragment.position == fragment.mediaList.size() - 1) {
            // ready holds the last-page flag, and page -1 marks a fragment that must not page;
            // page is raised before the request and rolled back by the response listener if the
            // request fails.
            if (!fragment.ready) {
                if (fragment.page != -1) {
                    fragment.page++;
                    ServerApi.getResourceListByCategoryId(fragment.type, fragment.page, fragment.categoryId, new MediaFragmentResponseListener(fragment));
                }
            }
        }

        // Example: with a force-ad count of 5, the interstitial shows on the 5th, 10th and 15th
        // page change.
        if (fragment.lastPosition % AppDataUtils.getAppConfig(fragment.getActivity()).getForceAdICount() == 0) {
            new InterstitialAdDialog(fragment.getActivity()).show();
        }
        // preload the next video
        if (position + 1 < fragment.mediaList.size() && fragment.mediaList.get(position + 1).getLayoutType() == 0) {
            String movUrl = fragment.mediaList.get(position + 1).getMovUrl();
            if (!TextUtils.isEmpty(movUrl) && movUrl.startsWith("http")) {
                MyApplication.getVideoProxy(fragment.getActivity()).preload(fragment.mediaList.get(position + 1).getMovUrl(), 10);
            }
        }

        // A layout-type-0 item counts as watched: the server is told, and its id and type are kept
        // app-wide; any other item stops all videos.
        if (fragment.mediaList.get(position).getLayoutType() == 0) {
            ServerApi.postServerWatch(fragment.type + "", fragment.mediaList.get(position).getId());

            MyApplication.lastWatchedId = (fragment.mediaList.get(position).getId());
            MyApplication.lastWatchedMediaType = (fragment.type);
        } else {
            Jzvd.releaseAllVideos();
        }
    }
}
