/*
 * Offers one-click phone login through the verify helper and WeChat authorization, sharing one
 * activity and EventBus registration. initView registers for events, wires both buttons and the
 * agreement links, creates the helper and starts its environment check, whose listener may clear
 * authEnabled. phoneLogin shows a progress dialog and asks the helper for a token. wxLogin sends
 * an auth request whose code later arrives as an EB_WxLoginCode event on the main thread; that
 * handler trades the code for a login and calls requestUserInfo. onDestroy unregisters and
 * dismisses any dialog.
 */
package com.torrator.music.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrator.music.MyApplication;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_WxLoginCode;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;
import com.umeng.umverify.UMVerifyHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.PrivacyPolicyClickSpan;
import app.callback.EnvCheckListener;
import app.callback.LoginTokenListener;
import app.callback.UserAgreementClickSpan;
import app.callback.WxLoginResponseHandler;
import app.util.AppUtils;

/**
 * Login: one-click phone login through UMVerify (EnvCheckListener checks the environment,
 * LoginTokenListener receives the token and runs PhoneLoginRunnable), or WeChat (the code
 * comes back as EB_WxLoginCode). Both end in requestUserInfo, which saves the user and finishes.
 */
public class LoginByWxActivity extends BaseActivity {
    public static final String TAG = "LoginByWxActivity";

    public Context context;
    public UMVerifyHelper verifyHelper;
    /**
     * Cleared by EnvCheckListener when the environment check fails.
     */
    public boolean authEnabled = true;
    public ProgressDialog progressDialog;
    public String pendingToken;
    public boolean isFromSplash = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    public void initView() {
        setTitleText("登录");
        context = this;
        // Registration pairs with unregister in onDestroy; without it the WeChat code event would
        // never reach onEventMainThread.
        EventBus.getDefault().register(this);
        // getBooleanExtra already defaults to false; the extras check only skips the lookup when
        // no extras were sent.
        if (getIntent().getExtras() != null) {
            isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        }

        findViewById(R.id.tv_phoneLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneLogin();
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxLogin();
            }
        });
        initAgreementText();

        // The helper must exist before the isFromSplash branch below, because phoneLogin calls
        // verifyHelper.
        verifyHelper = UMVerifyHelper.getInstance(this, new EnvCheckListener(this));
        verifyHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
        // Coming from the splash guide, the one-click page opens straight away.
        if (isFromSplash) {
            phoneLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void initAgreementText() {
        TextView tv_agreement = findViewById(R.id.tv_agreement);
        // The spans are placed on the layout's own text, so each bracketed title must appear in
        // it; a missing one is skipped by setLinkSpan.
        String str = tv_agreement.getText().toString();
        SpannableString span = new SpannableString(str);
        setLinkSpan(span, str, "《用户协议》", new UserAgreementClickSpan(this));
        setLinkSpan(span, str, "《隐私政策》", new PrivacyPolicyClickSpan(this));
        tv_agreement.setText(span);
        // LinkMovementMethod is what lets the click spans respond to taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * UserAgreementClickSpan opens WebViewActivity page 0 (the user agreement) and
     * PrivacyPolicyClickSpan page 1 (the privacy policy).
     */
    public static void setLinkSpan(SpannableString span, String text, String link, Object clickSpan) {
        // Only the first occurrence of link is styled. For example, in "阅读《用户协议》" the link starts
        // at 2 and, being 6 characters long, the span covers 2 to 8.
        int start = text.indexOf(link);
        if (start < 0) {
            return;
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        span.setSpan(clickSpan, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#29E688")), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void phoneLogin() {
        if (!authEnabled) {
            AppUtils.showToast(this, "当前网络环境不支持一键登录");
            return;
        }
        // The dialog is kept in the field so onDestroy can dismiss it if the screen closes while
        // it is showing.
        progressDialog = ProgressDialog.show(this, null, "请稍候...");
        verifyHelper.setAuthListener(new LoginTokenListener(this));
        // The listener is set right before each request so the token goes to a LoginTokenListener
        // tied to this activity; 5000 is the timeout given to the helper.
        verifyHelper.getLoginToken(this, 5000);
    }

    public final void wxLogin() {
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            AppUtils.showToast(this, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; state, the current time in
        // milliseconds as text, is returned with the response.
        req.scope = "snsapi_userinfo";
        req.state = System.currentTimeMillis() + "";
        MyApplication.wxApi.sendReq(req);
    }

    /**
     * The WeChat code is exchanged for a login; ServerApi keeps the new user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode code) {
        // On error only the server's message is shown as a toast, and the screen stays open for
        // another try.
        ServerApi.loginByWx(0, code.code, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                requestUserInfo(LoginByWxActivity.this);
            }

            @Override
            public void onError(String errorCode, String errorMessage, String errorDetail) {
                AppUtils.showToast(LoginByWxActivity.this, errorMessage);
            }
        });
    }

    public static void requestUserInfo(LoginByWxActivity activity) {
        // The user token is read from MyApplication when this runs, so it reflects the login that
        // just succeeded.
        ServerApi.getUserInfo(MyApplication.getUserToken(), new WxLoginResponseHandler(activity));
    }
}
