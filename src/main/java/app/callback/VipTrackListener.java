/*
 * Receives the order created for a VIP purchase and starts payment according to the activity's
 * payType. A payType of 0 fills a PayReq from the BuyResultBean fields and sends it through
 * MyApplication.wxApi, and 1 runs PayRunnable on a new thread. Any other payType, or a null bean,
 * does nothing, and a failed order creation shows a toast.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.BecomeVipActivityNew;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.callback.OnTrackListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class VipTrackListener implements OnTrackListener {

    public final BecomeVipActivityNew vipActivity;

    public VipTrackListener(BecomeVipActivityNew vipActivity) {
        this.vipActivity = vipActivity;
    }

    @Override
    public void onSuccess(Object data) {
        BuyResultBean bean = (BuyResultBean) data;
        if (bean != null) {
            if (vipActivity.payType == 0) {
                //微信支付
                PayReq request = new PayReq();
                request.appId = bean.appId;
                request.partnerId = bean.partnerId;
                request.prepayId = bean.prepayId;
                request.nonceStr = bean.nonceStr;
                request.timeStamp = bean.timestamp;
                request.packageValue = bean.packageStr;
                request.sign = bean.sign;
                request.extData = "app data";
                MyApplication.wxApi.sendReq(request);
            } else if (vipActivity.payType == 1) {
                //支付宝
                Runnable payRunnable = new PayRunnable(this, bean);
                // PayRunnable is given this listener to reach vipActivity and its payHandler, and
                // a fresh thread is started for each order.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        AppUtils.showToast(this.vipActivity, "创建订单失败！");
    }

}
