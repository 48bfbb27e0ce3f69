/*
 * Runs an Alipay payment for the order and posts the SDK's result map to the owning activity's
 * payHandler. payV2 blocks until the payment flow ends, so run must execute off the main thread.
 */
package app.callback;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.torrator.music.bean.OrderAliBean;

import java.util.Map;

public class AliPayRunnable implements Runnable {
    public final PayOrderResponseObserver owner;
    public final OrderAliBean bean;

    public AliPayRunnable(PayOrderResponseObserver owner, OrderAliBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        Map<String, String> result = alipay.payV2(bean.getOrder_info(), true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        // The handler receives what 1 with the result map as obj.
        msg.what = 1;
        msg.obj = result;
        owner.activity.payHandler.sendMessage(msg);
    }
}
