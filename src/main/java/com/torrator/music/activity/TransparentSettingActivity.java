/*
 * Sends opacity and volume values chosen on two seek bars out as broadcasts. Opacity changes go
 * out as action VIDEO_CONTROL_TRANSPARENT with extra "transparent", and volume changes as
 * VIDEO_CONTROL_VOLUME with extra "volume". The volume row is shown only when the "mediaType"
 * extra is 0. The setting button shows a toast and finishes, and leaving with Back also stops
 * FloatWindowService.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.service.FloatWindowService;
import com.txj.airs.ring.R;

import app.util.AppUtils;

public class TransparentSettingActivity extends BaseActivity {

    @BindView(R.id.sb_transparent)
    public SeekBar sb_transparent;
    @BindView(R.id.sb_volume)
    public SeekBar sb_volume;
    @BindView(R.id.rl_volume)
    public RelativeLayout rl_volume;
    /**
     * Starting opacity; its seek bar runs from 0 to 90.
     */
    public int transparentProgress=50;
    /**
     * Starting volume; its seek bar runs from 0 to 100.
     */
    public int volumeProgress=0;
    public int mediaType=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent_setting;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData() {
        setTitleText("透明全局壁纸设置");
        if(getIntent().getExtras()!=null){
            mediaType=getIntent().getExtras().getInt("mediaType",0);
        }
        // A missing extra keeps mediaType at 0, so the volume row stays visible.
        rl_volume.setVisibility(mediaType==0?View.VISIBLE:View.GONE);
        sb_transparent.setMax(90);
        sb_volume.setMax(100);
        // The initial values are set before the listeners are attached, so they are not broadcast.
        sb_transparent.setProgress(transparentProgress);
        sb_volume.setProgress(volumeProgress);
        sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for every reported change while dragging, not only on release, so
                // each change sends its own broadcast. The tracking callbacks stay empty.
                transparentProgress = progress;
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_TRANSPARENT");
                intent.putExtra("transparent", transparentProgress);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pattern as the opacity bar: the latest value is stored and broadcast right
                // away.
                volumeProgress = progress;
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_VOLUME");
                intent.putExtra("volume", volumeProgress);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @OnClick(R.id.tv_setting)
    public void clickSetting(View v) {
        AppUtils.showToast(this, "设置成功！");
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only Back stops the service. Finishing through the setting button leaves it running.
        stopService(new Intent(getApplicationContext(), FloatWindowService.class));
    }
}
