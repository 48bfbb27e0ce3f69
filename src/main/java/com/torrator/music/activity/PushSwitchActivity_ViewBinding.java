/*
 * Binds the switch image and its clickable row for PushSwitchActivity after the base activity
 * bindings, and unbind clears them before the base does.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class PushSwitchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PushSwitchActivity target;

  @UiThread
  public PushSwitchActivity_ViewBinding(PushSwitchActivity target, View view) {
    // The base bindings run first, so inherited fields exist when this constructor continues.
    super(target, view);

    this.target = target;

    target.img_switch = Utils.findRequiredViewAsType(view, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.rl_switch = Utils.findRequiredViewAsType(view, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null, and the base unbind runs last.
   */
  @Override
  public void unbind() {
    PushSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_switch = null;
    target.rl_switch = null;

    super.unbind();
  }
}
