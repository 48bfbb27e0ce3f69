/*
 * Butter Knife binding for TransparentSettingActivity. The constructor fills the three view fields
 * from required views in the source. It also wires the tv_setting view to clickSetting and keeps
 * that view in viewSetting so unbind can detach the listener. unbind clears the fields, removes
 * the listener and then calls the base unbind. A second call throws IllegalStateException.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class TransparentSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TransparentSettingActivity target;

  public View viewSetting;

  @UiThread
  public TransparentSettingActivity_ViewBinding(final TransparentSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
    target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    View view;
    // The description string is the one Butter Knife uses in its error if the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
    viewSetting = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap calls clickSetting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransparentSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_transparent = null;
    target.sb_volume = null;
    target.rl_volume = null;

    // Detaching the listener drops the anonymous class that holds the final target, so the view no
    // longer references the activity.
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    super.unbind();
  }
}
