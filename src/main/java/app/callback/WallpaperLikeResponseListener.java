/*
 * Completes a like toggle for one wallpaper in WallpaperDetailsActivity. On success it inverts the
 * item's like flag, saves the item to the collected list with the new state, updates the collect
 * icon and rebinds the item; on error it only shows a toast.
 */
package app.callback;

import app.data.AppDataUtils;
import app.util.AppUtils;
import com.torrator.music.activity.WallpaperDetailsActivity;
import com.torrator.music.adapter.HomeViewPager2Adapter;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

public class WallpaperLikeResponseListener implements OnResponseListener {

    public final WallpaperDetailsActivity activity;
    public final int position;

    public WallpaperLikeResponseListener(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String url, String code, String message) {
        AppUtils.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(activity, "操作成功！");
        //更改标记
        activity.pagerAdapter.items.get(position).setLike(!activity.pagerAdapter.items.get(position).isLike());
        AppDataUtils.saveCollectedWallpaper(activity, activity.pagerAdapter.items.get(position), activity.pagerAdapter.items.get(position).isLike());

        //更新UI
        HomeViewPager2Adapter.ViewHolder holder = activity.pagerAdapter.lastHolder;
        if (holder != null) {
            holder.itemView.findViewById(R.id.img_collect).setSelected(activity.pagerAdapter.items.get(position).isLike());
        }
        activity.pagerAdapter.notifyItemChanged(position);
    }
}
