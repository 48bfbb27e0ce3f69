/*
 * Looks up views under a layout root, stores twelve of them in fields of PlayMusicActivity and
 * attaches click listeners to eleven views, all of which forward to the single clickView method.
 * That method must tell the source apart by the view it receives. The constructor does every
 * lookup and all the wiring at once, and unbind reverses it by nulling the activity's fields and
 * detaching each listener. The View fields hold the clickable views so unbind can still reach
 * them, including eight views that have no activity field at all.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

public class PlayMusicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  public PlayMusicActivity activity;

  /**
   * These eleven fields are held only so unbind can remove each listener, and each one is nulled
   * there.
   */
  public View collectView;
  public View loopView;
  public View playView;
  public View backView;
  public View setRingView;
  public View downloadView;
  public View shareView;
  public View knockView;
  public View frontView;
  public View nextView;
  public View menuView;

  /**
   * Must run on the UI thread. A missing id makes the lookup helper throw an IllegalStateException
   * whose message includes the description string, so a layout lacking any of these ids fails here
   * rather than later with a null field.
   */
  @UiThread
  public PlayMusicActivity_ViewBinding(PlayMusicActivity activity, View find) {
    this.activity = activity;

    // The view is found as a plain View first so the same reference serves both the typed activity
    // field and the listener; castView then checks that it is an ImageView.
    collectView = Utils.findRequiredView(find, R.id.img_collect, "field 'img_collect' and method 'clickView'");
    activity.img_collect = Utils.castView(collectView, R.id.img_collect, "field 'img_collect'", ImageView.class);
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a fast double tap reaches clickView once.
    collectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    loopView = Utils.findRequiredView(find, R.id.img_loop, "field 'img_loop' and method 'clickView'");
    activity.img_loop = Utils.castView(loopView, R.id.img_loop, "field 'img_loop'", ImageView.class);
    loopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    // Display-only views get a typed lookup and no listener.
    activity.img_cover = Utils.findRequiredViewAsType(find, R.id.img_cover, "field 'img_cover'", ImageView.class);
    activity.img_read = Utils.findRequiredViewAsType(find, R.id.img_read, "field 'img_read'", ImageView.class);
    // img_head is required in the layout but not kept in a field
    Utils.findRequiredViewAsType(find, R.id.img_head, "field 'img_head'", ImageView.class);
    playView = Utils.findRequiredView(find, R.id.img_play, "field 'img_play' and method 'clickView'");
    activity.img_play = Utils.castView(playView, R.id.img_play, "field 'img_play'", ImageView.class);
    playView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    activity.tv_author = Utils.findRequiredViewAsType(find, R.id.tv_author, "field 'tv_author'", TextView.class);
    // The field name and the layout id differ here: tv_title is bound to R.id.title, so renaming
    // either side must keep this mapping.
    activity.tv_title = Utils.findRequiredViewAsType(find, R.id.title, "field 'tv_title'", TextView.class);
    activity.tv_desc = Utils.findRequiredViewAsType(find, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    activity.tv_currentTime = Utils.findRequiredViewAsType(find, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
    activity.tv_totalTime = Utils.findRequiredViewAsType(find, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
    activity.seekBar = Utils.findRequiredViewAsType(find, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    activity.cl_content = Utils.findRequiredViewAsType(find, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    // From here on the views are only click sources. Nothing in the activity holds them, so these
    // binding fields are their only references for unbind.
    backView = Utils.findRequiredView(find, R.id.img_back, "method 'clickView'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    setRingView = Utils.findRequiredView(find, R.id.tv_setRing, "method 'clickView'");
    setRingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    downloadView = Utils.findRequiredView(find, R.id.img_download, "method 'clickView'");
    downloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    shareView = Utils.findRequiredView(find, R.id.img_share, "method 'clickView'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    knockView = Utils.findRequiredView(find, R.id.img_knock, "method 'clickView'");
    knockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    frontView = Utils.findRequiredView(find, R.id.img_front, "method 'clickView'");
    frontView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    nextView = Utils.findRequiredView(find, R.id.img_next, "method 'clickView'");
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
    menuView = Utils.findRequiredView(find, R.id.img_menu, "method 'clickView'");
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        activity.clickView(view1);
      }
    });
  }

  /**
   * Overriding callers must call this. It may run once: the null check makes a second call throw.
   * Activity fields are cleared first, then each stored view loses its listener, so it no longer
   * holds the anonymous class that captured the activity.
   */
  @CallSuper
  @Override
  public void unbind() {
    PlayMusicActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.img_collect = null;
    activity.img_loop = null;
    activity.img_cover = null;
    activity.img_read = null;
    activity.img_play = null;
    activity.tv_author = null;
    activity.tv_title = null;
    activity.tv_desc = null;
    activity.tv_currentTime = null;
    activity.tv_totalTime = null;
    activity.seekBar = null;
    activity.cl_content = null;

    // Each listener is removed before the reference is dropped, so after this the views no longer
    // call into the activity.
    collectView.setOnClickListener(null);
    collectView = null;
    loopView.setOnClickListener(null);
    loopView = null;
    playView.setOnClickListener(null);
    playView = null;
    backView.setOnClickListener(null);
    backView = null;
    setRingView.setOnClickListener(null);
    setRingView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    knockView.setOnClickListener(null);
    knockView = null;
    frontView.setOnClickListener(null);
    frontView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
