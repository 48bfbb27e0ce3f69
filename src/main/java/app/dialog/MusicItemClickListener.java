/*
 * Switches playback to the clicked song in RingListPopup. The row is marked selected, its
 * MusicBean becomes the activity's current track, the activity's UI is refreshed, and a
 * MUSIC_CONTROL_PLAY_NEW broadcast carries the bean under MUSIC_PARAMS_CURRENT_DATA. Nothing
 * happens while the popup has no listener.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.torrator.music.activity.PlayMusicActivity.PlaybackCallback;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.MusicBean;

public class MusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RingListPopup owner;

    public MusicItemClickListener(RingListPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (owner.listener != null) {
            owner.adapter.setSelectedPosition(position);
            RingListPopup.RingListPopupListener ringListPopupListener = owner.listener;
            MusicBean musicBean = owner.adapter.data.get(position);
            // The popup's listener must be a PlaybackCallback, since its activity field is the
            // only route to the playing screen here.
            PlaybackCallback playbackCallback = (PlaybackCallback) ringListPopupListener;
            playbackCallback.activity.musicBean = musicBean;
            playbackCallback.activity.refreshUi();
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", playbackCallback.activity.musicBean);
            playbackCallback.activity.sendBroadcast(intent);
        }
    }
}
