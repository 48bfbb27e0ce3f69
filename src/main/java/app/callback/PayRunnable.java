/*
 * Calls the Alipay PayTask.payV2 for the order string off the calling thread; VipTrackListener
 * starts it on a new Thread. The result map is then posted to the VIP activity's payHandler.
 */
package app.callback;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

public class PayRunnable implements Runnable {

    public final VipTrackListener owner;

    public final BuyResultBean bean;

    public PayRunnable(VipTrackListener owner, BuyResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        Map<String, String> result = new PayTask(owner.vipActivity).payV2(
                bean.orderString, true);
        Log.i("msp", result.toString());

        // what = 1 marks the message for payHandler, and obj carries the raw result map from
        // payV2.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.vipActivity.payHandler.sendMessage(msg);
    }

}
