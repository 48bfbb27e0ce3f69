/*
 * Alipay payment task for VipPayActivity that runs the blocking payV2 call and hands the result
 * map to the activity's pay handler as a message with what 1.
 */
package app.callback;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.torrator.music.activity.VipPayActivity;
import com.torrator.music.bean.OrderInofBean;

import java.util.Map;

public final class VipPayRunnable implements Runnable {
    public final VipPayActivity activity;
    public final Object order;

    public VipPayRunnable(VipPayActivity activity, Object order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void run() {
        // order is held as Object and cast here, so it must be an OrderInofBean.OrderInfoBean or
        // run throws ClassCastException.
        Map<String, String> result = new PayTask(activity).payV2(((OrderInofBean.OrderInfoBean) order).getOrderString(), true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.getPayHandler().sendMessage(msg);
    }
}
