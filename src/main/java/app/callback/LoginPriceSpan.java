/*
 * Clickable span with a no-op click; its constructor ignores the activity argument.
 */
package app.callback;

import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginMobileAfterActivity;

public class LoginPriceSpan extends ClickableSpan {

    public LoginPriceSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {

    }
}
