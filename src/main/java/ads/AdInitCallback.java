/*
 * Logs the result of ad SDK initialisation under the TTAdManagerHolder tag. On success it logs the
 * SDK's own init flag; on failure it logs the code and message.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdInitCallback implements TTAdSdk.InitCallback {

    @Override
    public void success() {
        Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
    }

    @Override
    public void fail(int code, String msg) {
        Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
    }

}
