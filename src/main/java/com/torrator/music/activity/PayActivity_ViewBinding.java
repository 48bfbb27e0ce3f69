/*
 * Wires PayActivity's layout into it: the constructor looks up the grid and the two method icons
 * and stores them in the activity's fields. It then attaches debouncing click listeners that
 * forward the Alipay row, the WeChat row and the pay button to clickPay. The three clickable views
 * are kept so that unbind can detach their listeners and clear every reference before calling the
 * base class.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PayActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  public View viewPay;

  public View viewAliPay;

  public View viewWxPay;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;
    View view;
    // The description string is used in the exception thrown when the view is missing or has the
    // wrong type.
    target.gv_product =  Utils.findRequiredViewAsType((View) source, R.id.gv_product, "field 'gv_product'", GridView.class);
    target.img_chooseAli =  Utils.findRequiredViewAsType((View) source, R.id.img_chooseAli, "field 'img_chooseAli'", ImageView.class);
    target.img_chooseWx =  Utils.findRequiredViewAsType((View) source, R.id.img_chooseWx, "field 'img_chooseWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_aliPay, "method 'clickPay'");
    viewAliPay = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, which
    // limits double submits of clickPay.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxPay, "method 'clickPay'");
    viewWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'clickPay'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Calling unbind twice throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.gv_product = null;
    target.img_chooseAli = null;
    target.img_chooseWx = null;

    viewAliPay.setOnClickListener(null);
    viewAliPay = null;

    viewWxPay.setOnClickListener(null);
    viewWxPay = null;

    viewPay.setOnClickListener(null);
    viewPay = null;
    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }

}
