/*
 * Opens the signing URL returned by the server. A String reply is launched as an ACTION_VIEW
 * intent with request code 10001, so VipSignActivity receives a result when it returns. Other
 * replies are ignored, and errors show a toast.
 */
package app.callback

import android.content.Intent
import android.net.Uri
import com.torrator.music.activity.VipSignActivity
import com.torrator.music.net.interceptors.OnResponseListener
import app.util.AppUtils

class SignPayUrlCallback(private val activity: VipSignActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }

    override fun onSuccess(o: Any?) {
        if (o == null) {
            return
        }
        if (o !is String) {
            return
        }
        val url = o as String?
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivityForResult(intent, 10001)
    }

}
