/*
 * Shows a switch for push notifications backed by the pushStatus flag in a private preferences
 * file. The flag is read when views are set up and written on every tap.
 */
package com.torrator.music.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

public class PushSwitchActivity extends BaseActivity {
	@BindView(R.id.img_switch)
	public ImageView img_switch;
	@BindView(R.id.rl_switch)
	public RelativeLayout rl_switch;

	/**
	 * Mirrors the selected state of img_switch. Both start from the stored value and flip together
	 * on each tap.
	 */
	public boolean pushEnabled = false;


	@Override
	public int getLayoutId() {
		return R.layout.activity_push_switch;
	}

	@Override
	public void initViews() {
		setTitleText("推送设置");

		SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
		// Defaults to true when nothing has been stored yet, so push is shown as on at first run.
		pushEnabled = sharedPreferences.getBoolean("pushStatus", true);
		img_switch.setSelected(pushEnabled);
		rl_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				img_switch.setSelected(!img_switch.isSelected());
				pushEnabled = !pushEnabled;
				SharedPreferences sharedPreferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("pushStatus", pushEnabled);
				// commit writes synchronously, so the new value is stored before the click handler
				// returns.
				editor.commit();
			}
		});
	}
}
