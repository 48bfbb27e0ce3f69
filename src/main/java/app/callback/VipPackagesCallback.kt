/*
 * Handles the VIP package list for VipPayActivity. The JSONArray reply is parsed into
 * VipPackageInfo entries that replace activity.packages. One package is then chosen by the user's
 * firstInterest flag, and a purchase order is placed through ServerApi.memberBuy. The payment
 * route depends on installed apps: Alipay first, then WeChat, and otherwise a toast.
 */
package app.callback

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.torrator.music.MyApplication
import com.torrator.music.activity.VipPayActivity
import com.torrator.music.bean.VipPackageInfo
import com.torrator.music.net.ServerApi
import com.torrator.music.net.interceptors.OnResponseListener
import org.json.JSONArray
import org.json.JSONException
import app.util.AppUtils

class VipPackagesCallback(private val activity: VipPayActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        Log.d("VipPayActivity", "onError: code:$code message:$message")
        AppUtils.showToast(activity, message)
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(o: Any?) {
        val result = o as JSONArray?
        if (result != null) {
            // The old packages are cleared before parsing, so the list holds only this reply. A
            // null reply leaves the list untouched.
            activity.packages.clear()

            val count = result.length()
            for (jdx in 0 until count) {
                // A malformed element is logged and skipped, and the remaining elements still
                // load.
                try {
                    val jsonObj = result.getJSONObject(jdx)
                    val vipInfo: VipPackageInfo = AppUtils.fromJson(
                            jsonObj.toString(),
                            VipPackageInfo::class.java
                    )
                    activity.packages.add(vipInfo)
                } catch (e: JSONException) {
                    Log.d("VipPayActivity", "json 解析错误：$result")
                    e.printStackTrace()
                }
            }

            val userInfo = MyApplication.getCachedUserInfo()
            val firstInterest = userInfo.firstInterest
            // When firstInterest is "0", the first package whose firstSignPay is "0" is chosen.
            // Any other value, including null, chooses the first package whose firstSignPay is not
            // "0". If nothing matches, packageInfo becomes null.
            activity.packageInfo = if (firstInterest == "0") {
                activity.packages.firstOrNull { it.firstSignPay == "0" }
            } else {
                activity.packages.firstOrNull { it.firstSignPay != "0" }
            }

            for (vipInfo in activity.packages) {
                Log.d("VipPayActivity", "getSignMember : vipInfo:$vipInfo")
            }

            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")
            )
            val alipayInstalled = intent.resolveActivity(activity.packageManager) != null
            if (alipayInstalled) {
                // packageInfo must be non-null here, because the !! throws NullPointerException
                // otherwise. The order uses the chosen package's type and firstSignPay, and
                // OrderCreateCallback continues with the reply.
                ServerApi.memberBuy(
                    0,
                    3,
                    activity.packageInfo!!.type,
                    activity.packageInfo!!.firstSignPay,
                    OrderCreateCallback(activity)
                )
            } else {
                val isWxInstalled = MyApplication.wxApi.isWXAppInstalled
                if (isWxInstalled) {
                    // The WeChat route does not use the chosen package; it sends fixed arguments
                    // and replies to VipPackageBuyCallback.
                    ServerApi.memberBuy(
                        0,
                        0,
                        1,
                        "1",
                        VipPackageBuyCallback(activity)
                    )
                } else {
                    AppUtils.showToast(activity, "未安装支付宝")
                }
            }
        }
    }
}
