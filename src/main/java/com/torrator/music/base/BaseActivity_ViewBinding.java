/*
 * Connects the optional title bar of any BaseActivity layout: the back icon finishes the activity
 * and the right-hand text calls submitFeedback. Subclass bindings call this constructor first and
 * this unbind last. unbind clears fields and listeners and may run only once.
 */
package com.torrator.music.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

/**
 * Binds the common title bar. Its views are optional, so layouts without the bar bind too.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  public View viewTitleBack;

  public View viewTitleRight;

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when its id is absent, which is why setTitleText
    // and the listener code below check for null.
    target.img_titleBack = Utils.findOptionalViewAsType(source, R.id.img_titleBack, "field 'img_titleBack'", ImageView.class);
    target.tv_titleText = Utils.findOptionalViewAsType(source, R.id.tv_titleText, "field 'tv_titleText'", TextView.class);
    target.tv_titleRight = Utils.findOptionalViewAsType(source, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    // The listener views are copied from the fields so unbind can still detach the listeners after
    // the fields are nulled.
    viewTitleBack = target.img_titleBack;
    if (viewTitleBack != null) {
      viewTitleBack.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finish();
        }
      });
    }
    viewTitleRight = target.tv_titleRight;
    if (viewTitleRight != null) {
      viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitFeedback();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_titleBack = null;
    target.tv_titleText = null;
    target.tv_titleRight = null;

    // The null checks mirror the constructor: a layout without the bar never got listeners.
    if (viewTitleBack != null) {
      viewTitleBack.setOnClickListener(null);
      viewTitleBack = null;
    }
    if (viewTitleRight != null) {
      viewTitleRight.setOnClickListener(null);
      viewTitleRight = null;
    }
  }
}
