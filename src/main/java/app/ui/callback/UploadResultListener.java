/*
 * Maps the network layer's result onto a short toast in the activity. The error code, message and
 * detail are ignored, and so is the success payload.
 */
package app.ui.callback;

import app.util.AppUtils;
import com.torrator.music.MainActivity;
import com.torrator.music.net.interceptors.OnResponseListener;

/**
 * Reports the result of uploading the picked video.
 */
public class UploadResultListener implements OnResponseListener {
    public final MainActivity activity;

    public UploadResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail) {
        // showToast posts to the main looper itself, so this works from whatever thread the
        // network layer calls back on.
        AppUtils.showToast(activity, "上传失败");
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(activity, "上传成功");
    }
}
