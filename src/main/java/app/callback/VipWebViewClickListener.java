/*
 * Opens WebViewActivity with page argument 3 from the VIP renewal screen. The renewal screen
 * itself is not finished here.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VipRenewalActivity;
import com.torrator.music.activity.WebViewActivity;

public final class VipWebViewClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipWebViewClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.startPage(activity, 3);
    }
}
