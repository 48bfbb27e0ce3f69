/*
 * Completes a like toggle for one search result. On success it shows a toast, inverts that item's
 * like flag and redraws only that row; on error it only shows a toast.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.activity.SearchMusicActivity;
import com.torrator.music.net.interceptors.OnResponseListener;

public class SearchOperationResponseListener implements OnResponseListener {

    public final SearchMusicActivity activity;
    public final int position;

    public SearchOperationResponseListener(SearchMusicActivity activity, int position) {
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
        // The flag is inverted, not set, so this relies on the item at position being unchanged
        // since the click.
        activity.musicAdapter.data.get(position).setLike(!activity.musicAdapter.data.get(position).isLike());
        activity.musicAdapter.notifyItemChanged(position);
    }
}
