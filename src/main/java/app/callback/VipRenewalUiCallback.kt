/*
 * Moves the user-info reply onto the main thread. Success posts a VipUserUpdateRunnable carrying
 * the reply, and failure posts a VipFinishRunnable, both through runOnUiThread.
 */
package app.callback

import com.torrator.music.activity.VipRenewalActivity
import com.torrator.music.net.interceptors.OnResponseListener

class VipRenewalUiCallback(private val activity: VipRenewalActivity) : OnResponseListener {
    override fun onError(code: String, message: String, data: String) {
        activity.runOnUiThread(VipFinishRunnable(activity))
    }

    override fun onSuccess(o: Any) {
        activity.runOnUiThread(VipUserUpdateRunnable(o, activity))
    }
}
