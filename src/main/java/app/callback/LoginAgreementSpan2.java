package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginMobileAfterActivity;

/**
 * Clickable span whose click does nothing; the activity passed in is not kept.
 */
public class LoginAgreementSpan2 extends ClickableSpan {

    public LoginAgreementSpan2(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {

    }
}
