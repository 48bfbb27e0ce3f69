/*
 * Clickable span that checks the phone number typed in et_phone. If it passes, the span opens
 * WebViewActivity with type 5 and a page url that carries the number and a package name as query
 * parameters.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util.AppUtils;
import com.torrator.music.activity.LoginMobileAfterActivity;
import com.torrator.music.activity.WebViewActivity;

public class PhoneWebSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public PhoneWebSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            AppUtils.showToast(activity, "请填写手机号！");
            return;
        }
        // Only an exact length of 11 is accepted; for example, a 10-digit entry stops here with a
        // toast and no page opens.
        if (activity.et_phone.getText().toString().length() != 11) {
            AppUtils.showToast(activity, "手机号码有误！");
            return;
        }
        Context context = activity.context;
        String url = "https://m.webpage.example/LDXDRZL/#/?phone=" + activity.et_phone.getText().toString() + "&packageName=" + "com.qil.ldmfls";
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", 5).putExtra("url", url));
    }
}
