/*
 * Binds BecomeVipActivityNew to its layout. The constructor finds each required view in source and
 * stores the typed ones in the activity's fields. It attaches debouncing click listeners that
 * forward to checkPayWay or clickButtons, and keeps each clickable view so unbind can detach its
 * listener. unbind nulls every field the constructor set and clears all five listeners. It works
 * once per instance; a second call throws IllegalStateException.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class BecomeVipActivityNew_ViewBinding implements Unbinder {
  public BecomeVipActivityNew target;

  public View imgCommitView;

  public View vipServiceView;

  public View zfbPayButtonView;

  public View vxPayButtonView;

  public View backView;

  @UiThread
  public BecomeVipActivityNew_ViewBinding(BecomeVipActivityNew target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvIsOpen = Utils.findRequiredViewAsType(source, R.id.tv_isOpen, "field 'tvIsOpen'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvVipMenu = Utils.findRequiredViewAsType(source, R.id.rv_vip_menu, "field 'rvVipMenu'", RecyclerView.class);
    target.zfbChecked = Utils.findRequiredViewAsType(source, R.id.iv_vip_page_zfb_checked, "field 'zfbChecked'", ImageView.class);
    target.vxChecked = Utils.findRequiredViewAsType(source, R.id.iv_vip_page_vx_checked, "field 'vxChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_commit, "field 'img_commit' and method 'clickButtons'");
    Utils.castView(view, R.id.img_commit, "field 'img_commit'", ImageView.class);
    imgCommitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on the pay button fires clickButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_payButton, "field 'll_zfb_payButton' and method 'checkPayWay'");
    target.ll_zfb_payButton = Utils.castView(view, R.id.ll_zfb_payButton, "field 'll_zfb_payButton'", LinearLayout.class);
    zfbPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vx_payButton, "field 'll_vx_payButton' and method 'checkPayWay'");
    target.ll_vx_payButton = Utils.castView(view, R.id.ll_vx_payButton, "field 'll_vx_payButton'", LinearLayout.class);
    vxPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipService, "field 'tv_vipService' and method 'clickButtons'");
    target.tv_vipService = Utils.castView(view, R.id.tv_vipService, "field 'tv_vipService'", TextView.class);
    vipServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'checkPayWay'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPayWay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated call fails at the check
    // above.
    BecomeVipActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvIsOpen = null;
    target.tvName = null;
    target.rvVipMenu = null;
    target.zfbChecked = null;
    target.vxChecked = null;
    target.ll_zfb_payButton = null;
    target.ll_vx_payButton = null;
    target.tv_vipService = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    imgCommitView.setOnClickListener(null);
    imgCommitView = null;
    zfbPayButtonView.setOnClickListener(null);
    zfbPayButtonView = null;
    vxPayButtonView.setOnClickListener(null);
    vxPayButtonView = null;
    vipServiceView.setOnClickListener(null);
    vipServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
