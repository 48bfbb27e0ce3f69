/*
 * Handles child taps in the ring list. Only the img_operation view opens a RingOperationPopup for
 * that row's song, and the chosen action index decides what happens next. Setting a ringtone is
 * posted as an event; share and save go through the activity's handleOperation with a
 * SetOperationBean; favourite toggles the like state on the server; details opens the player.
 */
package app.callback;

import android.view.View;

import app.dialog.RingOperationPopup;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Opens the operation sheet for the row whose img_operation was tapped.
 */
public class RingItemOperationListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RingListDetailsActivity activity;

    public RingItemOperationListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (view.getId() == R.id.img_operation) {
            // music is captured as final, so the chosen action uses the song that was tapped even
            // though the popup answers later.
            final MusicBean music = activity.adapter.data.get(position);
            new RingOperationPopup(activity, activity.cl_content, music.isLike(), new RingOperationPopup.RingOperationListener() {
                @Override
                public void onAction(int which) {
                    switch (which) {
                        case 0://设置铃声
                            EventBus.getDefault().post(new EB_SetRing(music.getId(), music.getAudioUrl()));
                            break;
                        case 1://分享
                            // 9 and 2 match InterstitialAdDialog's share code and audio media
                            // type; the save case below uses 5, its download code.
                            activity.handleOperation(new SetOperationBean(music.getId(), music.getAudioUrl(), 9, 2));
                            break;
                        case 2://保存到本地
                            activity.handleOperation(new SetOperationBean(music.getId(), music.getAudioUrl(), 5, 2));
                            break;
                        case 3://收藏
                            // Sends the opposite of the current like state and passes the row
                            // position on to LikeToggleResponseHandler.
                            ServerApi.addOperation(music, !music.isLike(), 2, new LikeToggleResponseHandler(activity, position));
                            break;
                        case 4://详情
                            PlayMusicActivity.start(activity, music, (ArrayList) activity.adapter.data);
                            break;
                    }
                }
            });
        }
        // The result is false for every view, whether or not the popup opened.
        return false;
    }
}
