/*
 * Binds SettingActivity's views on top of the base binding, whose constructor runs first. It fills
 * seven view fields, and each of ten clickable views gets a debouncing listener that forwards to
 * clickMenu. clickMenu then tells the rows apart by view id. unbind clears the fields, detaches
 * and drops every listener, and ends with the base unbind.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrator.music.base.BaseActivity_ViewBinding;
import com.txj.airs.ring.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept separately from the base class's reference so this class can clear its own fields and
   * detect a second unbind.
   */
  public SettingActivity target;

  /**
   * Each view* field below holds a clickable view only so unbind can remove its listener; none of
   * them is exposed to the activity.
   */
  public View viewContact;

  public View viewLoginOut;

  public View viewUnregister;

  public View viewSwitch;

  public View viewAboutUs;

  public View viewSecret;

  public View viewUserService;

  public View viewAutoPlay;

  public View viewTimeCountDownSwitch;

  public View viewChargeVoiceSwitch;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base constructor runs first and binds whatever BaseActivity declares, before the
    // subclass views here.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'clickMenu'");
    // The cast only checks that the view is a TextView; its result is discarded because the
    // activity has no field for it.
    Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // Switch images get no listener; clicks come from their surrounding rows, and clickMenu
    // updates the image.
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tv_loginOut' and method 'clickMenu'");
    // One lookup serves both the field and the click listener, so the same view is stored and
    // wired.
    target.tv_loginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tv_loginOut'", TextView.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unregister, "field 'rl_unregister' and method 'clickMenu'");
    target.rl_unregister = Utils.castView(view, R.id.rl_unregister, "field 'rl_unregister'", RelativeLayout.class);
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // These three images are read and changed by initView and clickMenu, so they must exist in the
    // layout or binding throws.
    target.img_autoSwitch = Utils.findRequiredViewAsType(source, R.id.img_autoSwitch, "field 'img_autoSwitch'", ImageView.class);
    target.img_timeCountDownSwitch = Utils.findRequiredViewAsType(source, R.id.img_timeCountDownSwitch, "field 'img_timeCountDownSwitch'", ImageView.class);
    target.img_chargeVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.img_chargeVoiceSwitch, "field 'img_chargeVoiceSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rl_switch' and method 'clickMenu'");
    target.rl_switch = Utils.castView(view, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // Rows from here down are bound only for clicks, because the activity declares no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'clickMenu'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secret, "method 'clickMenu'");
    viewSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userService, "method 'clickMenu'");
    viewUserService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_autoPlay, "method 'clickMenu'");
    viewAutoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timeCountDownSwitch, "method 'clickMenu'");
    viewTimeCountDownSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chargeVoiceSwitch, "method 'clickMenu'");
    viewChargeVoiceSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  /**
   * Order matters: this class's fields and listeners are released first, and super.unbind runs
   * last to clear the base bindings.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_switch = null;
    target.tv_loginOut = null;
    target.rl_unregister = null;
    target.img_autoSwitch = null;
    target.img_timeCountDownSwitch = null;
    target.img_chargeVoiceSwitch = null;
    target.rl_switch = null;

    // Removing each listener breaks the link from the view to the activity held by the anonymous
    // class.
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSecret.setOnClickListener(null);
    viewSecret = null;
    viewUserService.setOnClickListener(null);
    viewUserService = null;
    viewAutoPlay.setOnClickListener(null);
    viewAutoPlay = null;
    viewTimeCountDownSwitch.setOnClickListener(null);
    viewTimeCountDownSwitch = null;
    viewChargeVoiceSwitch.setOnClickListener(null);
    viewChargeVoiceSwitch = null;

    super.unbind();
  }
}
