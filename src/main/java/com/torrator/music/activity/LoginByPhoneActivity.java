/*
 * Phone-number login form with a verification-code countdown. clickView handles the clear buttons,
 * the get-code button and the login button, all behind one shared two-second tap guard. Get-code
 * checks the phone field and then starts a 60-second timer that disables the button and shows the
 * remaining seconds. ClearButtonWatcher shows each clear icon only while its field has text. The
 * timer is cancelled in onDestroy.
 */
package com.torrator.music.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import app.util.AppUtils;

public class LoginByPhoneActivity extends BaseActivity {

    @BindView(R.id.img_clearPhone)
    public ImageView img_clearPhone;
    @BindView(R.id.img_clearVerifyCode)
    public ImageView img_clearVerifyCode;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_verifyCode)
    public EditText et_verifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tv_getVerifyCode;

    @OnClick({R.id.img_clearPhone, R.id.img_clearVerifyCode, R.id.tv_getVerifyCode, R.id.tv_login})
    public void clickView(View v) {

        // lastClickTime is shared by all four views, so any tap blocks the others too. For
        // example, clearing the phone and then tapping get-code one second later ignores the
        // second tap.
        if ((System.currentTimeMillis() - lastClickTime) < 2000) {//时间戳两次间隔小于2秒就return掉
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.tv_login:
                String phone = et_phone.getText().toString();
                String verCode = et_verifyCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast(this, "请填写手机号");
                    break;
                } else if (phone.length() < 11) {
                    AppUtils.showToast(this, "手机号填写有误");
                    break;
                }
                if (TextUtils.isEmpty(verCode)) {
                    AppUtils.showToast(this, "请填写验证码");
                    break;
                }


                break;
            case R.id.tv_getVerifyCode:
                String _phone = et_phone.getText().toString();

                if (TextUtils.isEmpty(_phone)) {
                    AppUtils.showToast(this, "请填写手机号");
                    break;
                } else if (_phone.length() < 11) {
                    AppUtils.showToast(this, "手机号填写有误");
                    break;
                }
                // The button is disabled on the first tick and enabled again only in onFinish.
                countDownTimer.start();
                break;
            case R.id.img_clearPhone:
                et_phone.setText("");
                break;
            case R.id.img_clearVerifyCode:
                et_verifyCode.setText("");
                break;
        }
    }


    public long lastClickTime = 0;

    @Override
    public void initView() {
        // Both fields start empty, so the icons start hidden; ClearButtonWatcher shows them once
        // text is typed.
        img_clearPhone.setVisibility(View.GONE);
        img_clearVerifyCode.setVisibility(View.GONE);

        et_phone.addTextChangedListener(new ClearButtonWatcher(et_phone, img_clearPhone));
        et_verifyCode.addTextChangedListener(new ClearButtonWatcher(et_verifyCode, img_clearVerifyCode));
    }


    /**
     * 输入框内文字检查，给图标显示隐藏
     */
    public class ClearButtonWatcher implements TextWatcher {
        public EditText editText;
        public ImageView clearButton;

        public ClearButtonWatcher(EditText editText, ImageView clearButton) {
            this.editText = editText;
            this.clearButton = clearButton;
        }

        /**
         * 当文本改变时，根据输入框内容是否为空显示或隐藏按钮
         ***/
        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the watched field's current text instead of the editable, and toggles only
            // between GONE and VISIBLE.
            if (TextUtils.isEmpty(editText.getText().toString()))
                clearButton.setVisibility(View.GONE);
            else
                clearButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }


    /**
     * Runs 60000 ms with a tick every 1000 ms. onTick shows whole seconds left by integer
     * division, so 59400 ms displays "59s".
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tv_getVerifyCode.setEnabled(false);
            tv_getVerifyCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_getVerifyCode.setEnabled(true);
            tv_getVerifyCode.setText("获取验证码");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the button once the activity is destroyed.
        countDownTimer.cancel();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }


}
