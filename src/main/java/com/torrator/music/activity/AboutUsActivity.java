/*
 * Sets the title and shows the installed version name prefixed with V. Account cancellation asks
 * for confirmation before calling ServerApi.deleteUser.
 */
package com.torrator.music.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import app.callback.LogoutResponseHandler;
import app.dialog.ConfirmDialog;

/**
 * About page: the version name and account cancellation (LogoutResponseHandler reloads the user
 * and closes the page).
 */
public class AboutUsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        setTitleText("关于我们");
        TextView tv_versionName = findViewById(R.id.tv_versionName);
        // Looks up this app's own package; if the lookup throws, the stack trace is printed and
        // the version text keeps its layout value.
        try {
            tv_versionName.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_unregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onConfirm sends the delete request; cancelling leaves the account untouched
                // and the page open.
                new ConfirmDialog(AboutUsActivity.this, "确定注销账号？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ServerApi.deleteUser(new LogoutResponseHandler(AboutUsActivity.this));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }
}
