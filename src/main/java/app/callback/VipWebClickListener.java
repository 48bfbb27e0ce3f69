/*
 * A click opens the in-app web page screen from the renewal activity, passing 2 to
 * WebViewActivity.startPage.
 */
package app.callback;

import android.view.View;

import com.torrator.music.activity.VipRenewalActivity;
import com.torrator.music.activity.WebViewActivity;

public final class VipWebClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipWebClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.startPage(activity, 2);
    }
}
