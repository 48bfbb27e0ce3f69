/*
 * Shows a privacy and settings page with a transparent status bar. It gives the back button and
 * three rows their own click listeners, and each listener receives this activity.
 */
package com.torrator.music.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.txj.airs.ring.R;

import app.callback.SecretCloseClickListener;
import app.callback.OpenPermissionSettingClickListener;
import app.callback.SecretOpenWebClickListener;
import app.callback.SecretWebClickListener;

public class SecretSettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the status bar, which color 0 makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_secret_setting);

        // The back button is searched inside the header container, so the ll_back id only needs to
        // be unique within ll_head.
        findViewById(R.id.ll_head).findViewById(R.id.ll_back).setOnClickListener(new SecretCloseClickListener(this));

        findViewById(R.id.rl_permission).setOnClickListener(new OpenPermissionSettingClickListener(this));

        findViewById(R.id.rl_sdk).setOnClickListener(new SecretWebClickListener(this));

        findViewById(R.id.rl_secret).setOnClickListener(new SecretOpenWebClickListener(this));
    }
}
