/*
 * Refreshes the stored user after a payment. A UserInfo reply is saved through MyApplication.
 * Whether the request succeeds or fails, the activity is given result code 201 and closed via
 * finishWithResult.
 */
package app.callback

import android.util.Log
import com.torrator.music.MyApplication
import com.torrator.music.activity.VipPayActivity
import com.torrator.music.bean.UserInfo
import com.torrator.music.net.interceptors.OnResponseListener

/**
 * 获取用户信息的回调
 */
class VipPayUserInfoCallback(private val activity: VipPayActivity) : OnResponseListener {
    override fun onError(code: String, message: String, data: String) {
        activity.setResult(201)
        activity.finishWithResult()
    }

    override fun onSuccess(o: Any) {
        // A reply that is not a UserInfo throws ClassCastException.
        val userInfo = o as UserInfo
        Log.d("debug", "onSuccess: $userInfo")
        MyApplication.saveUserInfo(userInfo)
        activity.setResult(201)
        activity.finishWithResult()
    }
}
