/*
 * Ends VipSignActivity after the sign-status request. A UserInfo reply is first saved through
 * MyApplication. In every case the activity is then given result code 201 and finished.
 */
package app.callback

import com.torrator.music.MyApplication
import com.torrator.music.activity.VipSignActivity
import com.torrator.music.bean.UserInfo
import com.torrator.music.net.interceptors.OnResponseListener

class VipSignResultCallback(private val activity: VipSignActivity) : OnResponseListener {

    override fun onError(code: String, message: String, data: String) {
        activity.setResult(201);
        // Both branches set 201 and finish, so isGuide does not change the outcome.
        if(activity.isGuide){
            activity.finish();
        }else{
            activity.setResult(201);
            activity.finish();
        }
    }

    override fun onSuccess(o: Any) {
        // A reply that is not a UserInfo throws ClassCastException before anything is saved or
        // finished.
        val userInfo = o as UserInfo
        MyApplication.saveUserInfo(userInfo)
        val vipStatus = userInfo.signStatus

        activity.setResult(201);
        if(activity.isGuide){
            activity.finish();
        }else{
            activity.setResult(201);
            activity.finish();
        }
    }
}
