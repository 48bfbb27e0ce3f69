/*
 * Clickable span whose click does nothing; the activity passed to the constructor is not kept.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginMobileAfterActivity;

public class LoginBenefitsSpan extends ClickableSpan {

    public LoginBenefitsSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {

    }
}
