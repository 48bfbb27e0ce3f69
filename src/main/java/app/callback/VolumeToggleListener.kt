/*
 * Toggles the mute icon and the music stream volume on each click. Selecting the icon sets
 * STREAM_MUSIC to 0. Deselecting it restores the volume remembered in activity.retryCount, or half
 * the maximum when nothing was saved.
 */
package app.callback

import android.content.Context
import android.media.AudioManager
import android.view.View
import com.torrator.music.activity.VipRenewalActivity

/**
 * 开关音频监听器（无声音频开关）
 */
internal class VolumeToggleListener(
    private val activity: VipRenewalActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.binding.ivMute.isSelected = !activity.binding.ivMute.isSelected
        try {
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The current volume is captured only while retryCount is 0, so the first click saves
            // the level before muting.
            if (activity.retryCount == 0) {
                activity.retryCount = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }

            // 最大音量
            val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Flags 0 changes the volume without showing the system volume UI.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (activity.binding.ivMute.isSelected) {
                    0
                } else {
                    var i = activity.retryCount
                    if (i == 0) {
                        // Integer division rounds down; for example, a maximum of 15 gives 7.
                        i = streamMaxVolume / 2
                    }
                    i
                },
                0
            )
        } catch (e: java.lang.Exception) {
        }
    }
}
