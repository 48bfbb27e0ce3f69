/*
 * Finishes the VIP renewal screen with result code 2002. The result must be set before finishing,
 * or the calling screen won't receive it.
 */
package app.callback;

import com.torrator.music.activity.VipRenewalActivity;

public final class VipFinishRunnable implements Runnable {
    public final VipRenewalActivity activity;

    public VipFinishRunnable(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setResult(2002);
        activity.finishWithResult();
    }
}
