/*
 * Butter Knife binding for VideoDetailsActivity. It implements Unbinder itself with no base
 * binding, matching an activity that extends AppCompatActivity. The constructor assigns the
 * required rv_page2 RecyclerView. unbind clears it and the target, and a second call throws
 * IllegalStateException.
 */
package com.torrator.music.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  public VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
