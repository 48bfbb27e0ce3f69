/*
 * Connects EditRingListActivity to its layout. The constructor looks up the cover image and the
 * two text views, assigns them to the activity's fields, and then wires four clickable rows to the
 * activity's clickView. unbind reverses all of this in one pass, clearing the fields and
 * listeners, and may be called only once per binding.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class EditRingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public EditRingListActivity target;

  /**
   * Kept so that unbind can detach the listeners from these four views.
   */
  public View coverView;
  public View updateNameView;
  public View updateDescView;
  public View deleteView;

  @UiThread
  public EditRingListActivity_ViewBinding(final EditRingListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, so the layout must contain all three
    // views and all four clickable rows.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cover, "method 'clickView'");
    coverView = view;
    // All four listeners forward to the same clickView, which switches on the view id; the
    // debouncing listener collapses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updateName, "method 'clickView'");
    updateNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_updateDesc, "method 'clickView'");
    updateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickView'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditRingListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields and the click listeners, so neither side keeps the other
    // reachable; super.unbind runs last to clear the base class bindings.
    target.tv_name = null;
    target.img_cover = null;
    target.tv_desc = null;

    coverView.setOnClickListener(null);
    coverView = null;
    updateNameView.setOnClickListener(null);
    updateNameView = null;
    updateDescView.setOnClickListener(null);
    updateDescView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
