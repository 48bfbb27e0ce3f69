/*
 * Observes the order-creation result on the pay screen. It needs the wrapper, its response, the
 * data and the order info all present. It then records the order number on the activity and starts
 * the Alipay flow on a new thread. If any piece is missing, it shows a failure toast instead.
 */
package app.callback;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.torrator.music.activity.PayActivity;
import com.torrator.music.bean.OrderAliBean;
import com.torrator.music.net.Response;

import app.result.ResultWrapper;
import app.util.AppUtils;

public class PayOrderResponseObserver implements Observer<ResultWrapper<Response<OrderAliBean>>> {
    public final PayActivity activity;

    public PayOrderResponseObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable ResultWrapper<Response<OrderAliBean>> wrapper) {
        if (wrapper != null &&
                wrapper.value != null &&
                wrapper.value.getData() != null &&
                wrapper.value.getData().getOrder_info() != null) {
            OrderAliBean orde = wrapper.value.getData();
            // The order number is set before the thread starts, so it is already on the activity
            // when the payment flow runs.
            activity.orderNo = wrapper.value.getData().getOrder_no();
            //调起支付宝支付
            AliPayRunnable aliPayRunnable = new AliPayRunnable(this, orde);
            // A separate thread keeps the payment call off the main thread, which delivers
            // LiveData updates.
            Thread popThread = new Thread(aliPayRunnable);
            popThread.start();
        } else {
            AppUtils.showToast(activity, "获取订单信息失败");
        }
    }
}
