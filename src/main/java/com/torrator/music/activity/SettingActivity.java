/*
 * Settings screen. initView restores four switches from the "JUZHEN_WALLPAPER_NEW_DATA"
 * preferences, with true as the default, and hides the push, logout and unregister rows. clickMenu
 * handles every row: toggle rows flip their image's selected state and commit the new value, other
 * rows open pages or confirm dialogs, and the contact row copies a number to the clipboard. All
 * clicks share one 1.5-second throttle kept in lastClickTime.
 */
package com.torrator.music.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import app.callback.DeleteAccountCallback;
import app.callback.LogoutConfirmCallback;
import app.dialog.ConfirmDialog;
import app.util.AppUtils;

public class SettingActivity extends BaseActivity {

  @BindView(R.id.img_switch)
  public ImageView img_switch;

  @BindView(R.id.tv_loginOut)
  public TextView tv_loginOut;

  @BindView(R.id.rl_unregister)
  public RelativeLayout rl_unregister;


  @BindView(R.id.img_autoSwitch)
  public ImageView img_autoSwitch;

  @BindView(R.id.img_timeCountDownSwitch)
  public ImageView img_timeCountDownSwitch;

  @BindView(R.id.img_chargeVoiceSwitch)
  public ImageView img_chargeVoiceSwitch;

  @BindView(R.id.rl_switch)
  public RelativeLayout rl_switch;

  @OnClick({R.id.tv_contact, R.id.rl_aboutUs, R.id.rl_userService,R.id.rl_timeCountDownSwitch,R.id.rl_chargeVoiceSwitch,
          R.id.tv_loginOut, R.id.rl_unregister, R.id.rl_secret, R.id.rl_switch,R.id.rl_autoPlay})
  public void clickMenu(View view) {
    // The throttle is shared by every row: clicks at 1000 ms and 2000 ms mean the second is
    // dropped (1000 < 1500), and since lastClickTime stays at 1000, a click at 2600 passes.
    long cur_time = System.currentTimeMillis();
    if (cur_time - this.lastClickTime < 1500L) {
      return;
    }
    lastClickTime = cur_time;
    switch (view.getId()) {
      case R.id.rl_switch:
        // This switch keeps its state in the pushStatus field, while the other three read it back
        // from their image's selected flag.
        pushStatus = !pushStatus;
        img_switch.setSelected(pushStatus);
        SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("pushStatus", pushStatus);
        // commit writes synchronously before the switch ends, so the value is on disk when
        // initView next reads it.
        e.commit();
        break;
      case R.id.rl_timeCountDownSwitch:
        // Flipping the image first makes its selected flag the value that gets saved.
        img_timeCountDownSwitch.setSelected(!img_timeCountDownSwitch.isSelected());
        boolean countStatus = img_timeCountDownSwitch.isSelected();
        SharedPreferences sp3 = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit3 = sp3.edit();
        edit3.putBoolean("TimeCountDownSwitch", countStatus);
        edit3.commit();
        break;
      case R.id.rl_chargeVoiceSwitch:
        img_chargeVoiceSwitch.setSelected(!img_chargeVoiceSwitch.isSelected());
        boolean chargeStatus = img_chargeVoiceSwitch.isSelected();
        SharedPreferences sp2 = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = sp2.edit();
        edit2.putBoolean("ChargeVoiceSwitch", chargeStatus);
        edit2.commit();
        break;
      case R.id.rl_autoPlay:
        img_autoSwitch.setSelected(!img_autoSwitch.isSelected());
        boolean autoStatus = img_autoSwitch.isSelected();
        SharedPreferences sp1 = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp1.edit();
        edit.putBoolean("AutoPlaySwitch", autoStatus);
        edit.commit();
        break;
      case R.id.rl_aboutUs:
        startActivity(new Intent(this, AboutUsActivity.class));
        break;
      case R.id.rl_unregister:
        // The dialog receives the activity and DeleteAccountCallback, which handles the
        // confirmation.
        new ConfirmDialog(this, "确定注销账号？", new DeleteAccountCallback(this));
        break;
      case R.id.rl_secret:
        // Index 1 and index 0 in the next case choose which page WebViewActivity opens.
        WebViewActivity.startPage(this, 1);
        break;
      case R.id.rl_userService:
        WebViewActivity.startPage(this, 0);
        break;
      case R.id.tv_loginOut:
        new ConfirmDialog(this, "确定退出登录吗？", new LogoutConfirmCallback(this));
        break;
      case R.id.tv_contact:
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the contact_number string resource as plain text and then tells the user with a
        // toast.
        cm.setPrimaryClip(ClipData.newPlainText("Label", getResources().getString(R.string.contact_number)));
        AppUtils.showToast(this, "已将QQ群号复制到粘贴板");
        break;
    }
  }

  /**
   * Starts false but is replaced in initView by the stored value, which defaults to true.
   */
  public boolean pushStatus = false;
  /**
   * Starting at 0 means the first click always passes the throttle, since the current time is far
   * beyond 1500 ms.
   */
  public long lastClickTime = 0;

  @Override
  public void initView() {
    setTitleText("设置");

    // These rows are hidden, so their cases in clickMenu cannot be reached by tapping while they
    // stay gone.
    rl_switch.setVisibility(View.GONE);
    tv_loginOut.setVisibility(View.GONE);
    rl_unregister.setVisibility(View.GONE);

    SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
    // A missing key counts as on, so a fresh install shows every switch selected.
    pushStatus = sp.getBoolean("pushStatus", true);
    img_switch.setSelected(pushStatus);

    // 自动播放
    img_autoSwitch.setSelected(getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
            .getBoolean("AutoPlaySwitch", true));
    // 时间倒计时
    img_timeCountDownSwitch.setSelected(getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
            .getBoolean("TimeCountDownSwitch", true));
    // 充电音效
    img_chargeVoiceSwitch.setSelected(getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
            .getBoolean("ChargeVoiceSwitch", true));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting;
  }
}
