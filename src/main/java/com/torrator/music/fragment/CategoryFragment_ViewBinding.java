/*
 * Fills CategoryFragment's tabLayoutOfDynamic and viewPagerOfDynamic from a view tree, and clears
 * them again on unbind. The target reference is dropped on the first unbind, so each binding can
 * be released only once.
 */
package com.torrator.music.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.txj.airs.ring.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Both views are required: the lookup fails if an id is missing or holds a different view
    // type.
    target.tabLayoutOfDynamic = Utils.findRequiredViewAsType(source, R.id.tabLayoutOfDynamic, "field 'tabLayoutOfDynamic'", TabLayout.class);
    target.viewPagerOfDynamic = Utils.findRequiredViewAsType(source, R.id.viewPagerOfDynamic, "field 'viewPagerOfDynamic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutOfDynamic = null;
    target.viewPagerOfDynamic = null;
  }
}
