/*
 * Links MineRingListActivity to its layout: fills rvRingList and sends taps on the create text and
 * the back image to clickCreate and clickBack. Both click views are held in fields so unbind can
 * remove their listeners, after clearing target so a second unbind throws.
 */
package com.torrator.music.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class MineRingListActivity_ViewBinding implements Unbinder {
  public MineRingListActivity target;

  public View createRingListView;

  public View backView;

  @UiThread
  public MineRingListActivity_ViewBinding(final MineRingListActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with an exception if the layout lacks this id or the view is not a
    // RecyclerView.
    target.rvRingList = Utils.findRequiredViewAsType(source, R.id.rv_mine_ringlist, "field 'rvRingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_createRingList, "method 'clickCreate'");
    createRingListView = view;
    // Debounced, so a fast double tap opens only one add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCreate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRingList = null;

    createRingListView.setOnClickListener(null);
    createRingListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
