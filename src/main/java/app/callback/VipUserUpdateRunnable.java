/*
 * Applies a user-info update on the VIP renewal screen. It saves the payload as the cached user,
 * then sets result 2002 and finishes.
 */
package app.callback;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.VipRenewalActivity;
import com.torrator.music.bean.UserInfo;

public final class VipUserUpdateRunnable implements Runnable {
    public final Object payload;
    public final VipRenewalActivity activity;

    public VipUserUpdateRunnable(Object payload, VipRenewalActivity activity) {
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The payload must be a UserInfo or the cast throws. Saving happens before the screen
        // finishes.
        MyApplication.saveUserInfo((UserInfo) payload);
        activity.setResult(2002);
        activity.finishWithResult();
    }
}
