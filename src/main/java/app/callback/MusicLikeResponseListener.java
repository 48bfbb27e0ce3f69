/*
 * Handles the reply to a like request for the playing track. On error it shows only a failure
 * toast. On success it flips the track's like flag, updates the collect button's selected state
 * and posts the new state on EventBus.
 */
package app.callback;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class MusicLikeResponseListener implements OnResponseListener {

    public final PlayMusicActivity activity;

    public MusicLikeResponseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String url) {
        AppUtils.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.showToast(activity, "操作成功！");
        // The flag changes only after the request succeeds, so a failed request leaves both the
        // model and the button unchanged.
        activity.musicBean.setLike(!activity.musicBean.isLike());
        activity.img_collect.setSelected(activity.musicBean.isLike());
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, activity.musicBean.getId(),
                activity.musicBean.isLike()));
    }
}
