/*
 * Clickable text span for LoginMobileAfterActivity; a tap starts WebViewActivity with the
 * activity's context and argument 1, where LoginAgreementSpan passes 0.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginMobileAfterActivity;
import com.torrator.music.activity.WebViewActivity;

public class PrivacyAgreementSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public PrivacyAgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.startPage(activity.context, 1);
    }

}
