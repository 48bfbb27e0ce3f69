/*
 * Binds BecomeVipActivity to its layout. It checks that every required view exists with the right
 * type and stores recyclerView, wxPayButton, aliPayButton and gv_vipPower on the activity. Clicks
 * on the two pay buttons and on tv_commit go to clickButtons, and the back arrow goes to
 * clickBack, all through debouncing listeners. unbind undoes this once; a second call throws
 * IllegalStateException.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.widget.PayButtonView;
import com.txj.airs.ring.R;

public class BecomeVipActivity_ViewBinding implements Unbinder {
  public BecomeVipActivity target;

  public View wxPayView;

  public View aliPayView;

  public View commitView;

  public View backView;

  @UiThread
  public BecomeVipActivity_ViewBinding(BecomeVipActivity target, View source) {
    this.target = target;

    View view;
    // img_head, tv_name, tv_commit and tv_service are looked up only so that a missing or mistyped
    // view fails here; the results are not kept on the activity.
    Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wxPayButton, "field 'wxPayButton' and method 'clickButtons'");
    target.wxPayButton = Utils.castView(view, R.id.wxPayButton, "field 'wxPayButton'", PayButtonView.class);
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPayButton, "field 'aliPayButton' and method 'clickButtons'");
    target.aliPayButton = Utils.castView(view, R.id.aliPayButton, "field 'aliPayButton'", PayButtonView.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'clickButtons'");
    Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButtons(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.gv_vipPower = Utils.findRequiredViewAsType(source, R.id.gv_vipPower, "field 'gv_vipPower'", GridView.class);
    // img_back has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls only the four activity fields the constructor set, then removes each of the four
    // listeners before dropping the view references.
    BecomeVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wxPayButton = null;
    target.aliPayButton = null;
    target.gv_vipPower = null;

    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
