/*
 * Binds RingFragment's views. The constructor looks up the tab bar, pager, recommendation list and
 * more icon by id, fails if any of them is missing, and makes the search field start
 * SearchActivity with fromType 2. unbind clears those fields and the click listener, and works
 * only once per binding.
 */
package com.torrator.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.activity.SearchActivity;
import com.txj.airs.ring.R;

public class RingFragment_ViewBinding implements Unbinder {
  public RingFragment target;

  public View searchView;

  @UiThread
  public RingFragment_ViewBinding(final RingFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.img_rightMore = Utils.findRequiredViewAsType(source, R.id.img_rightMore, "field 'img_rightMore'", ImageView.class);
    // The string names this binding in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    searchView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the search screen for ringtones
        Context activity = target.getActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("fromType", 2));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rv_recommend = null;
    target.img_rightMore = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
