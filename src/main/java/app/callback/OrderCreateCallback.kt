/*
 * Handles the server reply to an order-creation request from VipPayActivity. A failure shows a
 * toast. A successful OrderInofBean.OrderInfoBean reply is handed to a VipPayRunnable started on a
 * new thread.
 */
package app.callback

import com.torrator.music.activity.VipPayActivity
import com.torrator.music.bean.OrderInofBean
import com.torrator.music.net.interceptors.OnResponseListener
import app.util.AppUtils

class OrderCreateCallback(private val activity: VipPayActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }

    override fun onSuccess(o: Any?) {
        if (o == null) {
            return
        }
        // Null and replies of any other type are ignored silently.
        if (o !is OrderInofBean.OrderInfoBean) {
            return
        }

        val vipPayRunnable = VipPayRunnable(activity, o)
        Thread(vipPayRunnable).start()
    }
}
