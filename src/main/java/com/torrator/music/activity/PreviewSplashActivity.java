/*
 * Plays a bundled video in a loop as a splash screen until the user taps the go button. That tap
 * opens MainActivity with LoginByWxActivity on top and closes the splash. The playback position is
 * saved in onPause and restored in onResume, so the video continues where it stopped.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.torrator.music.MainActivity;
import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

public class PreviewSplashActivity extends BaseActivity {

	@BindView(R.id.myVideoView)
	public VideoView videoView;

	@BindView(R.id.img_go)
	public TextView img_go;

	/**
	 * Playback offset in milliseconds, saved on pause. It starts at 0, so the first resume seeks
	 * to the beginning.
	 */
	public int position = 0;


	@Override
	public int getLayoutId() {
		return R.layout.activity_preview_splash;
	}

	@Override
	public void initViews() {
		backToFrontEnabled = false;

		String uri = "android.resource://" + getPackageName() + "/" + 0;
		// Playback starts only once the media is prepared, and setting the URI afterwards still
		// triggers this listener.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				videoView.start();
			}
		});
		videoView.setVideoURI(Uri.parse(uri));
		// Seeking back to 0 on completion and starting again makes the video loop.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				videoView.seekTo(0);
				videoView.start();
			}
		});

		img_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both screens are started with the second landing on top, and finish removes the
				// splash so Back does not return to it.
				startActivity(new Intent(PreviewSplashActivity.this, MainActivity.class));
				startActivity(new Intent(PreviewSplashActivity.this, LoginByWxActivity.class).putExtra("isFromSplash", true));
				finish();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// The position is read before pausing so it matches what was on screen.
		position = videoView.getCurrentPosition();
		videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		videoView.seekTo(position);
		videoView.start();
	}
}
