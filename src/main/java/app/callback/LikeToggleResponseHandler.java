/*
 * Handles the server reply to a like or unlike request for one row of the ring list details
 * screen.
 */
package app.callback;

import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.net.interceptors.OnResponseListener;
import app.util.AppUtils;

public class LikeToggleResponseHandler implements OnResponseListener {
    public final RingListDetailsActivity activity;
    /**
     * Row index captured when the request was sent; the reply flips the like flag of whichever
     * item sits at that index when it arrives.
     */
    public final int position;

    public LikeToggleResponseHandler(RingListDetailsActivity ringListDetailsActivity, int i) {
        this.activity = ringListDetailsActivity;
        this.position = i;
    }

    @Override
    public final void onError(String str, String str2, String str3) {
        AppUtils.showToast(this.activity, "操作失败！");
    }

    @Override
    public final void onSuccess(Object obj) {
        RingListDetailsActivity ringListDetailsActivity = this.activity;
        int i = this.position;
        AppUtils.showToast(ringListDetailsActivity, "操作成功！");
        // The flag is toggled locally, not read from the reply, and only that row is redrawn.
        ringListDetailsActivity.adapter.data.get(i).setLike(!ringListDetailsActivity.adapter.data.get(i).isLike());
        ringListDetailsActivity.adapter.notifyItemChanged(i);
    }
}
