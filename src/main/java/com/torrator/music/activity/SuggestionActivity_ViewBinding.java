/*
 * Adds the feedback text field to the base activity binding, and clears it again on unbind before
 * the base unbind runs.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class SuggestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SuggestionActivity target;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    // The base binding runs first so the title views already exist before initView uses
    // tv_titleRight.
    super(target, source);

    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.et_content = null;

    super.unbind();
  }
}
