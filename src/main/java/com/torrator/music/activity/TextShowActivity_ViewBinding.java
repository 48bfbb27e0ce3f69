/*
 * Butter Knife binding for TextShowActivity. The constructor runs the base binding and then
 * assigns the required tv_content TextView from the source view. unbind clears that field and the
 * target before the base unbind runs.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class TextShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TextShowActivity target;

  @UiThread
  public TextShowActivity_ViewBinding(TextShowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    TextShowActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;

    super.unbind();
  }
}
