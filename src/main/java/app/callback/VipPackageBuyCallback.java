/*
 * Handles the reply to an order request. A failure only shows a toast. A success whose data is an
 * order info bean is turned into a pay request and sent through the application's shared WeChat
 * API.
 */
package app.callback;

import app.util.AppUtils;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.VipPayActivity;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.net.interceptors.OnResponseListener;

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
        AppUtils.showToast(activity, "创建订单失败！");
    }

    @Override
    public void onSuccess(Object data) {
        // Any other payload is ignored, and no message is shown.
        if (!(data instanceof OrderInofBean.OrderInfoBean)) {
            return;
        }
        OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) data;
        MyApplication.wxApi.sendReq(orderInfo.toPayReq());
    }
}
