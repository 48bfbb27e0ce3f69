package app.callback;

import app.util.AppUtils2;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.VipPayActivity;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat order for VipPayActivity: sends the created order to WeChat for payment.
 */
public class VipPackageBuyCallback implements OnResponseListener {
    public final VipPayActivity activity;

    public VipPackageBuyCallback(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String data) {
        AppUtils2.showToast(activity, "创建订单失败！");
    }

    @Override
    public void onSuccess(Object data) {
        if (!(data instanceof OrderInofBean.OrderInfoBean)) {
            return;
        }
        OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) data;
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getPartnerid();
        req.prepayId = orderInfo.getPrepayid();
        req.nonceStr = orderInfo.getNoncestr();
        req.timeStamp = orderInfo.getTimestamp();
        req.packageValue = orderInfo.getPackageX();
        req.sign = orderInfo.getSign();
        req.extData = "app data";
        MyApplication.wxApi.sendReq(req);
    }
}
