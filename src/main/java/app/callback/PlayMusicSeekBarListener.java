/*
 * Seeks playback only when the user lets go of the seek bar. It stores the final position on the
 * activity and sends it in a MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS broadcast. Changes made while
 * dragging do nothing.
 */
package app.callback;

import android.content.Intent;
import android.widget.SeekBar;

import com.torrator.music.activity.PlayMusicActivity;

public class PlayMusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayMusicActivity activity;

    public PlayMusicSeekBarListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Dragging from 0 to 120 sends one broadcast carrying 120, not one per step.
        activity.progress = seekBar.getProgress();
        Intent intent = new Intent();
        //发送广播的名称
        intent.setAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        intent.putExtra("MUSIC_PARAMS_SET_PROGRESS", activity.progress);
        //发送广播
        activity.sendBroadcast(intent);
    }
}
