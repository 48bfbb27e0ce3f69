/*
 * Applies the tip row chosen in the dialog to the ring playing in PlayMusicActivity, then closes
 * the dialog. Rows 0 to 2 pass the track's id and audio URL to the activity's downloader with a
 * different type code per row. Row 3 saves the track as JSON in shared preferences. Nothing but
 * the dismissal happens when the dialog has no listener.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.adapter.SetRingMoreTipAdapter;
import com.torrator.music.bean.MusicBean;

import app.util.AppUtils;

public class TipSureListener implements View.OnClickListener {
    public final SetRingMoreTipDialog dialog;
    public final SetRingMoreTipAdapter adapter;

    public TipSureListener(SetRingMoreTipDialog dialog, SetRingMoreTipAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        SetRingMoreTipDialog.SetRingMoreTipListener listener = dialog.listener;
        if (listener != null) {
            // Read at click time; if no row was tapped, the adapter's initial value applies, and a
            // value outside 0 to 3 matches no branch and only closes the dialog.
            int position = adapter.selectedPosition;
            // A non-null listener must be a PlayMusicActivity.MoreTipListener, because its
            // activity field supplies the downloader and the current track; any other type fails
            // the cast.
            PlayMusicActivity.MoreTipListener tipListener = (PlayMusicActivity.MoreTipListener) listener;
            PlayMusicActivity activity = tipListener.activity;
            // 0: 来电铃声, 1: 通知提示音, 2: 闹钟铃声, 3: 充电提示音
            if (position == 0) {
                // Positions 0 to 2 start the download only when hasAllPermissions allows it; otherwise the
                // click just closes.
                if (PlayMusicActivity.hasAllPermissions(activity)) {
                    activity.downloader.download(activity.musicBean.getId(), activity.musicBean.getAudioUrl(), 7, 2);
                }
            } else if (position == 1) {
                if (PlayMusicActivity.hasAllPermissions(activity)) {
                    activity.downloader.download(activity.musicBean.getId(), activity.musicBean.getAudioUrl(), 10, 2);
                }
            } else if (position == 2) {
                if (PlayMusicActivity.hasAllPermissions(activity)) {
                    activity.downloader.download(activity.musicBean.getId(), activity.musicBean.getAudioUrl(), 11, 2);
                }
            } else if (position == 3) {
                MusicBean music = activity.musicBean;
                // A null music stores null, which removes the ChargeMusic key.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("ChargeMusic", music == null ? null : AppUtils.toJson(music));
                // commit writes synchronously, before the dialog is dismissed.
                editor.commit();
            }
        }
        dialog.dialog.dismiss();
    }
}
