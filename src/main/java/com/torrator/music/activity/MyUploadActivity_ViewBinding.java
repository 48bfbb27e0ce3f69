/*
 * Adds MyUploadActivity's tab layout and pager to the base activity binding; the base constructor
 * runs first, and unbind clears these two fields, then calls the base unbind.
 */
package com.torrator.music.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class MyUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MyUploadActivity target;

  @UiThread
  public MyUploadActivity_ViewBinding(MyUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a layout without either id fails when binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyUploadActivity target = this.target;
    // After the first unbind target is null, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
