/*
 * Wires the phone-login screen's views into LoginByPhoneActivity after the base class has bound
 * the title bar. The four tappable views send each debounced tap to target.clickView. unbind
 * releases the fields and listeners and then hands over to the base unbind. unbind may run only
 * once; a second call throws.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

/**
 * Binds the phone-login fields on top of the base bindings; the two clear icons, get-code and
 * login all go to clickView.
 */
public class LoginByPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginByPhoneActivity target;

  /**
   * Each view field keeps a listener-bearing view so unbind can detach its click listener;
   * tv_login has no field on the target, so viewLogin is the only handle to it.
   */
  public View viewClearPhone;

  public View viewClearVerifyCode;

  public View viewGetVerifyCode;

  public View viewLogin;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    // super binds the optional title bar first, so the base fields are set before the
    // phone-specific views are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // every view below must exist in it.
    view = Utils.findRequiredView(source, R.id.img_clearPhone, "field 'img_clearPhone' and method 'clickView'");
    target.img_clearPhone = Utils.castView(view, R.id.img_clearPhone, "field 'img_clearPhone'", ImageView.class);
    viewClearPhone = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode' and method 'clickView'");
    target.img_clearVerifyCode = Utils.castView(view, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode'", ImageView.class);
    viewClearVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'et_verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode' and method 'clickView'");
    target.tv_getVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The login button is bound only for its click; nothing is assigned on the target for it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickView'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second unbind reach the exception above.
    this.target = null;

    target.img_clearPhone = null;
    target.img_clearVerifyCode = null;
    target.et_phone = null;
    target.et_verifyCode = null;
    target.tv_getVerifyCode = null;

    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewClearVerifyCode.setOnClickListener(null);
    viewClearVerifyCode = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    // The base unbind runs last and clears the title bar fields and their listeners.
    super.unbind();
  }
}
