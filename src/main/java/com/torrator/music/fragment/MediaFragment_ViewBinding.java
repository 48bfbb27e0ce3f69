/*
 * Wires MediaFragment's views for ButterKnife. It assigns viewPager2 and swipeRefreshLayout,
 * requires rl_setDesktop and rl_setLock to exist as RelativeLayouts, and attaches debouncing click
 * listeners to tv_setDeskTop and tv_setLock that forward to clickView. unbind clears the fields
 * and the listeners.
 */
package com.torrator.music.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class MediaFragment_ViewBinding implements Unbinder {
    public MediaFragment target;

    public View tvSetDeskTopView;
    public View tvSetLockView;

    @UiThread
    public MediaFragment_ViewBinding(MediaFragment target, View source) {
        this.target = target;

        View view;
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // These lookups throw if the view is missing or has the wrong type; the returned views are
        // not stored.
        view = Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
        view = Utils.findRequiredViewAsType(source, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_setDeskTop, "method 'clickView'");
        tvSetDeskTopView = view;
        // The debouncing listener drops rapid repeat clicks before clickView runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setLock, "method 'clickView'");
        tvSetLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.swipeRefreshLayout = null;

        tvSetDeskTopView.setOnClickListener(null);
        tvSetDeskTopView = null;
        tvSetLockView.setOnClickListener(null);
        tvSetLockView = null;

    }
}
