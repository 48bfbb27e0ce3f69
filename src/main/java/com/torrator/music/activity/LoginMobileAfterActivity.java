/*
 * Shows a full-screen phone-number screen whose tip text is filled in from string resources and
 * turned into tappable, coloured links, then asks the server for the user's info using the stored
 * token. The views are bound right after the layout is set, because the tip, the phone field and
 * the click handlers all depend on them. All tip spans go on one SpannableString built from the
 * already-replaced text, so every match offset lines up with the text shown. Submitting a number
 * of the right length hands it to a PayWebDialog, whose listener is a PayResultListener holding
 * this activity.
 */
package com.torrator.music.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.DialPhoneSpan;
import app.callback.LoginAgreementSpan;
import app.callback.LoginPriceSpan;
import app.callback.LoginBenefitsSpan;
import app.callback.PhoneLoginResponseListener;
import app.callback.PhoneWebSpan;
import app.callback.PrivacyAgreementSpan;
import app.data.AppDataUtils;
import app.dialog.PayWebDialog;
import app.util.AppUtils;

public class LoginMobileAfterActivity extends AppCompatActivity {

    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar while keeping insets stable, and the transparent
        // status bar colour set next lets the layout show through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_login_mobile_after);
        // Must follow setContentView, since binding looks up et_phone, tv_tip and the two click
        // images in the inflated layout, and tv_tip is read a few lines below.
        ButterKnife.bind(this);
        context=this;

        String phone = getResources().getString(R.string.service_phone);
        // The layout text holds the literal tokens "app_name" and "service_phone", which are
        // swapped for the resource values before any matching, so all later offsets refer to the
        // final text.
        String tip = tv_tip.getText().toString().replace("app_name",getResources().getString(R.string.app_name))
                .replace("service_phone",phone);
        // Every span below is added to this one object, and each match calls setText again, so the
        // text shown carries all spans added up to the last match.
        SpannableString spannableString = new SpannableString(tip);

        // Each block below finds every occurrence of one phrase, here the bracketed
        // service-agreement title, and covers it with a click span plus a colour span over the
        // same start and end; a phrase that never appears adds nothing.
        Pattern pattern = Pattern.compile("《服务协议》");
        Matcher matcher = pattern.matcher(tip);
        while (matcher.find()) {
            spannableString.setSpan(new LoginAgreementSpan(this), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().  getColor(R.color.colorPrimary)), matcher.start(), matcher.end(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            // LinkMovementMethod is what routes taps to the click spans; without it the text would
            // only look coloured.
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        pattern = Pattern.compile("《隐私政策》");
        matcher = pattern.matcher(tip);
        while (matcher.find()) {
            spannableString.setSpan(new PrivacyAgreementSpan(this), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().  getColor(R.color.colorPrimary)), matcher.start(), matcher.end(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The price phrase and the phrases after it are coloured dark red, while the two agreement
        // titles above use the primary colour.
        pattern = Pattern.compile("6元/月");
        matcher = pattern.matcher(tip);
        while (matcher.find()) {
            spannableString.setSpan(new LoginPriceSpan(this),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
        }

        // The app name is compiled as a regular expression, not quoted, so it matches literally
        // only while it holds no regex metacharacters; the same holds for the service phone
        // pattern below.
        pattern = Pattern.compile(getResources().getString(R.string.app_name)+"权益");
        matcher = pattern.matcher(tip);
        while (matcher.find()) {
            spannableString.setSpan(new LoginBenefitsSpan(this),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        pattern = Pattern.compile(phone);
        matcher = pattern.matcher(tip);
        while (matcher.find()) {
            // Besides the context, DialPhoneSpan is given the phone string itself.
            spannableString.setSpan(new DialPhoneSpan(this,phone),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        pattern = Pattern.compile("热门铃声");
        matcher = pattern.matcher(tip);
        while (matcher.find()) {
            spannableString.setSpan(new PhoneWebSpan(this),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)),matcher.start(),matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The stored token is sent with getUserInfo, and the reply goes to a
        // PhoneLoginResponseListener that holds this activity.
        String token = AppDataUtils.getUserToken(this);
        ServerApi.getUserInfo(token, new PhoneLoginResponseListener(this));


    }

    @OnClick(R.id.img_close)
    public void clickClose(View v) {
        finish();
    }

    @OnClick(R.id.img_commit)
    public void clickCommit(View v) {
        // Checks run in order: an empty field shows the "please fill in the phone number" toast
        // and stops; otherwise an entry not exactly 11 characters long, such as a 10-digit one,
        // shows the "number is wrong" toast. Only the length is checked here, so any 11 characters
        // pass.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            AppUtils.showToast(this, "请填写手机号！");
            return;
        }
        if (et_phone.getText().toString().length() != 11) {
            AppUtils.showToast(this, "手机号码有误！");
            return;
        }

        // The dialog gets the entered number, and its listener is set right after construction.
        PayWebDialog dialog = new PayWebDialog(this , et_phone.getText().toString());
        dialog.listener = new PayResultListener(this);

    }

    /**
     * The pay dialog's listener; PayWebDialog closes this screen through it.
     */
    public static class PayResultListener implements PayWebDialog.PayCallback {
        /**
         * Set once in the constructor and never changed afterwards.
         */
        public final LoginMobileAfterActivity activity;

        public PayResultListener(LoginMobileAfterActivity activity) {
            this.activity = activity;
        }
    }
}
