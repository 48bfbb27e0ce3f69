/*
 * Clickable link text on the login screen that opens WebViewActivity with page index 1, using the
 * activity's context field as the starting context.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginByWxActivity;
import com.torrator.music.activity.WebViewActivity;

public class PrivacyPolicyClickSpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public PrivacyPolicyClickSpan(LoginByWxActivity loginByWxActivity) {
        this.activity = loginByWxActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.startPage(this.activity.context, 1);
    }
}
