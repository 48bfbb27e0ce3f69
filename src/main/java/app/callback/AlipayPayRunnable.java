/*
 * Makes an Alipay payV2 call for the order string in bean and hands the raw result map to the
 * activity's pay handler as a message with what = 1. The handler then processes it on its looper's
 * thread.
 */
package app.callback;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.torrator.music.activity.VipRenewalActivity;

import java.util.Map;

/**
 * payV2 blocks until the payment finishes, so this must run off the main thread.
 */
public class AlipayPayRunnable implements Runnable {
    public final VipRenewalActivity activity;
    public final BuyResultBean bean;

    public AlipayPayRunnable(VipRenewalActivity activity, BuyResultBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // true asks PayTask to show its own loading indicator while payment runs.
        Map<String, String> result = new PayTask(activity).payV2(bean.orderString, true);
        Log.i("msp", result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.getPayHandler().sendMessage(msg);
    }
}
