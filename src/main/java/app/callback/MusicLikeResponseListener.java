package app.callback;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.net.interceptors.OnResponseListener;

import app.music.main.util.AppUtils2;
import l0.b.a.c_2;

public class MusicLikeResponseListener implements OnResponseListener {

    public final PlayMusicActivity activity;

    public MusicLikeResponseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String url) {
        AppUtils2.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils2.showToast(activity, "操作成功！");
        // The like state flips locally only after the server reports success. The icon and
        // EB_UpdateCollectStatus then use the new value.
        activity.currentMusic.setLike(!activity.currentMusic.isLike());
        activity.img_collect.setSelected(activity.currentMusic.isLike());
        c_2.c().g(new EB_UpdateCollectStatus(2, activity.currentMusic.getId(),
                activity.currentMusic.isLike()));
    }
}
