/*
 * Receives the order result for VipRenewalActivity. A failure shows a toast, and a non-null
 * BuyResultBean starts an AlipayPayRunnable on a new thread.
 */
package app.callback

import com.torrator.music.activity.VipRenewalActivity
import com.svkj.lib_trackz.bean.BuyResultBean
import com.svkj.lib_trackz.callback.OnTrackListener
import app.util.AppUtils

class RenewalOrderCallback(private val activity: VipRenewalActivity) : OnTrackListener {
    override fun onFailure(s: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }

    override fun onSuccess(o: Any?) {
        // The cast is nullable, so null is skipped, but a reply of another type throws
        // ClassCastException.
        val buyResultBean = o as BuyResultBean?
        if (buyResultBean != null) {
            val alipayRunnable = AlipayPayRunnable(activity, buyResultBean)
            Thread(alipayRunnable).start()
        }
    }
}
