package com.torrator.music.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the subclass layout, binds its views and runs the init hooks, in that order. Layouts that
 * include layout_title_bar get the common title bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Nullable
    public ImageView img_titleBack;
    @Nullable
    public TextView tv_titleText;
    @Nullable
    public TextView tv_titleRight;

    /**
     * True by default. A subclass that sets it to false in its init hook keeps the screen out of
     * the foreground interstitial check (see MyApplication).
     */
    public boolean backToFrontEnabled = true;

    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    /**
     * Sets the text of the common title bar; does nothing on layouts without one.
     */
    public void setTitleText(String title) {
        if (tv_titleText != null) {
            tv_titleText.setText(title);
        }
    }

    /**
     * Called when the right-hand title action is tapped.
     */
    public void submitFeedback() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
