/*
 * Clickable link text on the VIP screen that opens WebViewActivity with page index 2, starting
 * from the BecomeVipActivityNew instance itself.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.BecomeVipActivityNew;
import com.torrator.music.activity.WebViewActivity;

public class VipAgreementClickSpan extends ClickableSpan {
    public final BecomeVipActivityNew activity;

    public VipAgreementClickSpan(BecomeVipActivityNew becomeVipActivityNew) {
        this.activity = becomeVipActivityNew;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.startPage(this.activity, 2);
    }
}
