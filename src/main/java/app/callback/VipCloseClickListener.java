/*
 * Closes the VIP renewal screen through finishWithResult without first setting a result code,
 * unlike the runnables that set 2002.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VipRenewalActivity;

public final class VipCloseClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipCloseClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithResult();
    }
}
