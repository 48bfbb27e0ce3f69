/*
 * Connects LoginMobileAfterActivity to its layout: the constructor fills et_phone and tv_tip and
 * routes taps on the close and commit images to clickClose and clickCommit, and unbind undoes all
 * of it. The two click views are kept in fields so unbind can detach their listeners.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class LoginMobileAfterActivity_ViewBinding implements Unbinder {
  public LoginMobileAfterActivity target;

  public View closeView;

  public View commitView;

  @UiThread
  public LoginMobileAfterActivity_ViewBinding(final LoginMobileAfterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view is not of the given class, so a
    // layout without these views fails at bind time.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'clickClose'");
    closeView = view;
    // DebouncingOnClickListener drops a further tap that arrives before clicks are re-enabled, so
    // a fast double tap calls clickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_commit, "method 'clickCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCommit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileAfterActivity target = this.target;
    // Target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.tv_tip = null;

    closeView.setOnClickListener(null);
    closeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
