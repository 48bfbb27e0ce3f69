/*
 * Shows the user's uploads as three swipeable tabs, one per upload type, all driven by one
 * fragment pager adapter bound to the tab strip.
 */
package com.torrator.music.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.MyUploadAdapter;
import com.torrator.music.base.BaseActivity;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * My uploads: tabs 动态壁纸 (type 0), 静态壁纸 (type 1) and 铃声 (type 2) through MyUploadAdapter.
 * The views are bound by MyUploadActivity_ViewBinding.
 */
public class MyUploadActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MyUploadAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload;
    }

    @Override
    public void initView() {
        setTitleText("我的上传");
        // The type codes 0, 1 and 2 give one page each; wrapping them in ArrayList hands the
        // adapter a resizable list.
        adapter = new MyUploadAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(0, 1, 2)));
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all stay
        // created.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
