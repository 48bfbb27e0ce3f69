package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

/**
 * Binds the mode switch text on top of the base activity binding, and clears it on unbind before
 * handing over to the base class.
 */
public class TeenagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TeenagerActivity target;

  @UiThread
  public TeenagerActivity_ViewBinding(TeenagerActivity target, View source) {
    // Runs the base binding first so BaseActivity's views exist before this class's own field is
    // set.
    super(target, source);

    this.target = target;

    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
  }

  @Override
  public void unbind() {
    TeenagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before releasing views makes any repeated unbind throw
    // IllegalStateException.
    this.target = null;

    target.tv_switch = null;

    super.unbind();
  }
}
