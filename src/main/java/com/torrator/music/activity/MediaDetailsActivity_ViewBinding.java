/*
 * Binds MediaDetailsActivity's back button on top of the base binding: the base constructor runs
 * first, then the back image is wired to onclickBack, and unbind clears this class's part before
 * calling the base unbind.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class MediaDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MediaDetailsActivity target;

  public View pageBackView;

  @UiThread
  public MediaDetailsActivity_ViewBinding(final MediaDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The container is only looked up to make sure it exists
    Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_pageBack, "method 'onclickBack'");
    pageBackView = view;
    // Debounced, so rapid repeat taps call onclickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first, so a second unbind throws before the base unbind can run again.
    this.target = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;

    super.unbind();
  }
}
