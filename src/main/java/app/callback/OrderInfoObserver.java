/*
 * LiveData observer that turns an order-info result into a payment request sent through wxApi and
 * records the order number on PayActivity.
 */
package app.callback;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.result.ResultWrapper;
import app.util.AppUtils;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.PayActivity;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.net.Response;

public class OrderInfoObserver implements Observer {
    public final PayActivity activity;

    public OrderInfoObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResultWrapper wrapper = (ResultWrapper) o;
        // Each link of the chain (wrapper, value, data, order_info) must be non-null. Any null
        // falls through to the failure toast, so no request is sent and orderNo keeps its previous
        // value.
        if (wrapper != null) {
            if (wrapper.value != null && ((Response) wrapper.value).getData() != null
                    && ((OrderInofBean) ((Response) wrapper.value).getData()).getOrder_info() != null) {
                OrderInofBean.OrderInfoBean orderInfo = ((OrderInofBean) ((Response) wrapper.value).getData()).getOrder_info();
                MyApplication.wxApi.sendReq(orderInfo.toPayReq());
                activity.orderNo = ((OrderInofBean) ((Response) wrapper.value).getData()).getOrder_no();
                return;
            }
        }
        AppUtils.showToast(activity, "获取订单信息失败");
    }
}
