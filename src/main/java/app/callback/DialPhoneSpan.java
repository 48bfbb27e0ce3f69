/*
 * Clickable text span that opens the system dialer with the stored phone number filled in.
 */
package app.callback;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrator.music.activity.LoginMobileAfterActivity;

public class DialPhoneSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;
    public final String phone;

    public DialPhoneSpan(LoginMobileAfterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only prefills the number from the tel: URI and the user still places the
        // call, so no call permission is needed.
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
