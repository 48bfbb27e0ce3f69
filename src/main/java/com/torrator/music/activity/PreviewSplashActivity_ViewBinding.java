/*
 * Binds the video view and go button of PreviewSplashActivity on top of the base activity's
 * bindings, and clears them again in unbind.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class PreviewSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PreviewSplashActivity target;

  @UiThread
  public PreviewSplashActivity_ViewBinding(PreviewSplashActivity target, View view) {
    // The base binding runs first, so inherited fields are bound before this class's own.
    super(target, view);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(view, R.id.myVideoView, "field 'videoView'", VideoView.class);
    target.img_go = Utils.findRequiredViewAsType(view, R.id.img_go, "field 'img_go'", TextView.class);
  }

  /**
   * Throws if called twice. It nulls this class's fields and only then lets the base binding clear
   * its own.
   */
  @Override
  public void unbind() {
    PreviewSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.img_go = null;

    super.unbind();
  }
}
