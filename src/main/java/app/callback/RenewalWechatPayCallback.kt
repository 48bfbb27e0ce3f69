/*
 * Turns a successful order reply into a WeChat pay request. The BuyResultBean fields are copied
 * one by one into a PayReq and sent through the shared MyApplication.wxApi, while a failure only
 * shows a toast.
 */
package app.callback

import com.torrator.music.MyApplication
import com.torrator.music.activity.VipRenewalActivity
import com.svkj.lib_trackz.bean.BuyResultBean
import com.svkj.lib_trackz.callback.OnTrackListener
import com.tencent.mm.opensdk.modelpay.PayReq
import app.util.AppUtils

/**
 * 微信支付的回调
 */
internal class RenewalWechatPayCallback(private val activity: VipRenewalActivity) :
    OnTrackListener {
    override fun onFailure(s: String?) {
        AppUtils.showToast(activity, "创建订单失败！")
    }

    override fun onSuccess(o: Any?) {
        // A null reply does nothing, and a reply that is not a BuyResultBean throws
        // ClassCastException.
        val buyResultBean = o as BuyResultBean?
        if (buyResultBean != null) {
            val req = PayReq()
            req.appId = buyResultBean.appId
            req.partnerId = buyResultBean.partnerId
            req.prepayId = buyResultBean.prepayId
            req.nonceStr = buyResultBean.nonceStr
            req.timeStamp = buyResultBean.timestamp
            req.packageValue = buyResultBean.packageStr
            req.sign = buyResultBean.sign
            req.extData = "app data"
            // The payment outcome is not reported back to this callback; it only hands the request
            // to the WeChat API.
            MyApplication.wxApi.sendReq(req)
        }
    }

}
