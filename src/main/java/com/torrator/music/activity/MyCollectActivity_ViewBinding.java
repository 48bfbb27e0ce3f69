/*
 * Extends the base activity binding with MyCollectActivity's tab layout, pager and background
 * image; the base constructor binds first, and unbind nulls these three fields before the base
 * unbind runs.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class MyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so a layout change
    // that drops one of these views fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.img_bg = null;

    super.unbind();
  }
}
