/*
 * Connects MainActivity's fields to views found in the given source view, and sends clicks on
 * eight of those views to the activity's click methods. The constructor must run before the
 * activity uses any bound field. It fills the single views first and then the two five-element
 * lists. unbind undoes both parts: it nulls the activity's fields, then removes every listener
 * through the view references the constructor kept. It may run only once.
 */
package com.torrator.music;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.txj.airs.ring.R;

/**
 * Binds MainActivity's music bar, bottom bar and tab lists, and wires the tab and player clicks.
 * The image and text lists keep the tab order home, upload, game, ring, mine.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Each view* field keeps a clicked view only so that unbind can remove its listener; img_next,
   * img_download and the five tabs have no activity field of their own.
   */
  public View viewImgPlay;

  public View viewImgNext;

  public View viewImgDownload;

  public View viewTvHome;

  public View viewTvUpload;

  public View viewTvGame;

  public View viewTvRing;

  public View viewTvMine;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at once, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rl_musicControl = Utils.findRequiredViewAsType(source, R.id.rl_musicControl, "field 'rl_musicControl'", RelativeLayout.class);
    target.rl_controlContent = Utils.findRequiredViewAsType(source, R.id.rl_controlContent, "field 'rl_controlContent'", RelativeLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    // img_play is both a field and a click target, so it is found once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'clickControl'");
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    viewImgPlay = view;
    // ButterKnife's debouncing listener shares one enabled flag, so after any bound click, further
    // bound clicks are ignored until the runnable it posts to the view turns them back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickControl(p0);
      }
    });
    target.tv_musicName = Utils.findRequiredViewAsType(source, R.id.tv_musicName, "field 'tv_musicName'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Next and download call the same clickControl as play, each passing its own view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.img_next, "method 'clickControl'");
    viewImgNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_download, "method 'clickControl'");
    viewImgDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickControl(p0);
      }
    });
    // Each of the five tab text views calls its own click method; these same views are looked up
    // again below for textViews.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'clickHome'");
    viewTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'clickUpload'");
    viewTvUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game, "method 'clickGame'");
    viewTvGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGame(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ring, "method 'clickRing'");
    viewTvRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "method 'clickMine'");
    viewTvMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine(p0);
      }
    });
    // Every lookup is required, so no entry is null and listFilteringNull keeps all five;
    // imageViews.get(i) and textViews.get(i) belong to the same tab.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_ring, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imageViews'", ImageView.class));
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'textViews'", TextView.class));
  }

  /**
   * Must be called at most once, on the main thread like the constructor; a subclass that
   * overrides it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the activity's fields, so a repeat call fails the null check
    // instead of touching the views again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_musicControl = null;
    target.rl_controlContent = null;
    target.img_cover = null;
    target.img_play = null;
    target.tv_musicName = null;
    target.frameLayout = null;
    target.ll_bottom = null;
    target.imageViews = null;
    target.textViews = null;

    // Listeners are removed through the kept references, because the activity's own fields were
    // cleared above and five of these views never had one.
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewImgDownload.setOnClickListener(null);
    viewImgDownload = null;
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvUpload.setOnClickListener(null);
    viewTvUpload = null;
    viewTvGame.setOnClickListener(null);
    viewTvGame = null;
    viewTvRing.setOnClickListener(null);
    viewTvRing = null;
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;
  }
}
