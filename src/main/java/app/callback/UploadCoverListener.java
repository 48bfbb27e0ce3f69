/*
 * Handles the cover-image upload reply for EditRingListActivity. A result with a non-empty url
 * becomes the ring list's photo url and triggers the activity's update; an error, a null result or
 * an empty url all show the same failure toast.
 */
package app.callback;

import android.text.TextUtils;

import app.util.AppUtils;
import com.torrator.music.activity.EditRingListActivity;
import com.torrator.music.bean.UploadFileResult;
import com.torrator.music.net.interceptors.OnResponseListener;

public class UploadCoverListener implements OnResponseListener {
    public final EditRingListActivity activity;

    public UploadCoverListener(EditRingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorCode, String errorMessage, String errorDetail) {
        AppUtils.showToast(activity, "上传封面失败");
    }

    @Override
    public void onSuccess(Object data) {
        UploadFileResult fileResult = (UploadFileResult) data;
        // TextUtils.isEmpty treats both null and "" as empty, so either case stops here.
        if (fileResult == null || TextUtils.isEmpty(fileResult.url)) {
            AppUtils.showToast(activity, "上传封面失败");
            return;
        }
        // The url is stored on the details object first, so it is in place when triggerUpdate
        // runs.
        activity.ringListDetails.setPhotoUrl(fileResult.url);
        EditRingListActivity.triggerUpdate(activity);
    }
}
