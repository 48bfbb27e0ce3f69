/*
 * Teenager-mode screen. Its single button shows the action that would flip the current mode, as
 * read from AppDataUtils.isTeenagerMode. The click listener receives the activity, so it can
 * refresh the label through refreshSwitchText.
 */
package com.torrator.music.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import app.callback.TeenagerModeToggleListener;
import app.data.AppDataUtils;

public class TeenagerActivity extends BaseActivity {

  @BindView(R.id.tv_switch)
  public TextView tv_switch;

  @Override
  public void initView() {
    setTitleText("青少年模式");
    refreshSwitchText();

    tv_switch.setOnClickListener(new TeenagerModeToggleListener(this));
  }

  /**
   * Reads the mode every time it runs, so calling it again after the setting changes updates the
   * label.
   */
  public final void refreshSwitchText(){
    // The label shows the opposite of the current state: "close" when the mode is on, "open" when
    // it is off.
    if (AppDataUtils.isTeenagerMode(this)){
      tv_switch.setText("关闭青少年模式");
    }else{
      tv_switch.setText("开启青少年模式");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_teenager;
  }
}
