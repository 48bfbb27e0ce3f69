/*
 * Connects RingListDetailsActivity to its layout. The constructor looks up five required views
 * into the activity's fields and gives three more views click listeners that all forward to
 * clickView. unbind reverses this by clearing those fields, detaching the listeners and dropping
 * its own references.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class RingListDetailsActivity_ViewBinding implements Unbinder {
  public RingListDetailsActivity activity;

  public View backView;
  public View editView;
  public View playAllView;

  @UiThread
  public RingListDetailsActivity_ViewBinding(RingListDetailsActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so the layout and the fields must stay in step.
    activity.rv_ring = Utils.findRequiredViewAsType(view, R.id.rv_ring, "field 'rv_ring'", RecyclerView.class);
    activity.cl_content = Utils.findRequiredViewAsType(view, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    activity.img_cover = Utils.findRequiredViewAsType(view, R.id.img_cover, "field 'img_cover'", ImageView.class);
    activity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.tv_desc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    backView = Utils.findRequiredView(view, R.id.img_back, "method 'clickView'");
    // Debouncing listeners ignore rapid repeat clicks, so a double tap on edit does not open the
    // editor twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickView(v);
      }
    });
    editView = Utils.findRequiredView(view, R.id.tv_edit, "method 'clickView'");
    editView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickView(v);
      }
    });
    playAllView = Utils.findRequiredView(view, R.id.tv_playAll, "method 'clickView'");
    playAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingListDetailsActivity target = activity;
    // activity is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.rv_ring = null;
    target.cl_content = null;
    target.img_cover = null;
    target.tv_name = null;
    target.tv_desc = null;

    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
