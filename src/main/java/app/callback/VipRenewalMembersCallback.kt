/*
 * Fills VipRenewalActivity's price area from the member list. The reply replaces activity.members,
 * and the first entry with memberType "5" becomes memberInfo. Its prices and bottom copy are then
 * written to the binding. Errors are logged and shown as a toast.
 */
package app.callback

import android.util.Log
import com.torrator.music.activity.VipRenewalActivity
import com.torrator.music.net.interceptors.OnResponseListener
import com.svkj.lib_trackz.bean.MemberBean
import app.util.AppUtils

/**
 * 获取会员列表的回调
 */
class VipRenewalMembersCallback(private val activity: VipRenewalActivity) : OnResponseListener {

    override fun onError(code: String?, message: String?, data: String?) {
        Log.d("VipRenewalActivity", "onError: code:$code message:$message")
        AppUtils.showToast(activity, message)
    }

    override fun onSuccess(o: Any) {
        // The unchecked cast assumes the reply is a list of MemberBean; a different object type
        // throws here.
        val memberBeans = o as List<MemberBean>
        activity.members.clear()
        activity.members.addAll(memberBeans)

        activity.memberInfo = activity.members.firstOrNull { it.memberType == "5" }

        val memberInfo = activity.memberInfo
        // Both prices go through AppUtils.divide with 100.0 as the divisor. When no type-5 member
        // exists, both fall back to 0.
        val priceToday = if (memberInfo != null) AppUtils.divide(
            memberInfo.todayPrice,
            100.0
        ) else 0
        val priceOriginal = if (memberInfo != null) AppUtils.divide(
            memberInfo.originalPrice,
            100.0
        ) else 0
        activity.binding.tvOriginalPrice.text = "原价：$priceOriginal"

        activity.binding.tvPrice.text = priceToday.toString()
        // Underscores in bottomCopy become line breaks. A missing member or missing copy sets the
        // text to null.
        activity.binding.tvBottomCopy.text = memberInfo?.let {
            it.bottomCopy?.let { it1 ->
                it1.replace(
                    "_",
                    "\n"
                )
            }
        }
    }
}
