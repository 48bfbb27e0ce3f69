/*
 * Binds the wallpaper details screen's views to its activity. The constructor looks up the pager,
 * the refresh layout and the two set-wallpaper rows by id and stores them in the activity's
 * fields. It also wires the desktop and lock buttons to the activity's clickView through debounced
 * listeners. unbind nulls those fields, removes both click listeners and then releases the base
 * binding.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class WallpaperDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WallpaperDetailsActivity target;

  /**
   * Kept so that unbind can detach the listener set on the desktop button; viewSetLock does the
   * same for the lock button.
   */
  public View viewSetDeskTop;

  public View viewSetLock;

  @UiThread
  public WallpaperDetailsActivity_ViewBinding(final WallpaperDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted text names the field in that error.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_setDesktop = Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
    target.rl_setLock = Utils.findRequiredViewAsType(source, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setDeskTop, "method 'clickView'");
    viewSetDeskTop = view;
    // Both buttons call the same clickView and pass it the clicked view; the debouncing listener
    // drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setLock, "method 'clickView'");
    viewSetLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so these bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.swipeRefreshLayout = null;
    target.rl_setDesktop = null;
    target.rl_setLock = null;

    viewSetDeskTop.setOnClickListener(null);
    viewSetDeskTop = null;
    viewSetLock.setOnClickListener(null);
    viewSetLock = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
