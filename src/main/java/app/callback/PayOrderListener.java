/*
 * Handles the create-order response for BecomeVipNewActivity and starts the payment that matches
 * activity.payType: 0 sends a request through wxApi, and any other value runs Alipay's payV2 on a
 * new thread. An error only shows a toast.
 */
package app.callback;

import android.os.Message;
import android.util.Log;

import app.util.AppUtils;
import com.alipay.sdk.app.PayTask;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.BecomeVipNewActivity;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.net.interceptors.OnResponseListener;

import java.util.Map;

public class PayOrderListener implements OnResponseListener {
    public final BecomeVipNewActivity activity;

    public PayOrderListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail) {
        AppUtils.showToast(activity, "创建订单失败！");
    }

    @Override
    public void onSuccess(Object data) {
        OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) data;
        // For example, payType 0 uses orderInfo.toPayReq(), while payType 1 or 2 both take the
        // Alipay branch with getOrderString().
        if (activity.payType == 0) {
            MyApplication.wxApi.sendReq(orderInfo.toPayReq());

        } else {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo.getOrderString(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // As in AliPayRunnable, the result map reaches payHandler as a message with
                    // what 1, so both Alipay paths end in the same handler.
                    activity.payHandler.sendMessage(msg);
                }
            };
            // Alipay payment runs on a background thread
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
