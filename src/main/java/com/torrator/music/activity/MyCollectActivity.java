/*
 * Shows a two-tab screen for either favourites or downloads, chosen by the isFromHistory extra,
 * which also picks the title and the background selector. The ViewPager and TabLayout are kept in
 * step both ways, and the background image is marked selected while the second page is showing.
 * Set requests are run by one lazily created InterstitialAdDialog, and request code 2002 tells it
 * to continue.
 */
package com.torrator.music.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torrator.music.adapter.MyCollectAdapter;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.SetOperationBean;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;

import ads.InterstitialAdDialog;
import app.ring.core.listener.OnSetOperationListener;

public class MyCollectActivity extends BaseActivity implements OnSetOperationListener {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.img_bg)
    public ImageView img_bg;
    public int index=0;
    public MyCollectAdapter adapter;
    public boolean isFromHistory = false;//true 我的下载
    /**
     * index is the page opened first; isFromHistory true opens the downloads variant.
     */
    public static void start(Context context, int index,boolean isFromHistory){
        context.startActivity(new Intent(context, MyCollectActivity.class).putExtra("index",index).putExtra("isFromHistory",isFromHistory));
    }

    public InterstitialAdDialog operationHelper = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        if(getIntent().getExtras() != null){
            // Missing extras give index 0 and isFromHistory false, the favourites variant.
            index = getIntent().getExtras().getInt("index");
            isFromHistory = getIntent().getExtras().getBoolean("isFromHistory");
        }
        setTitleText(isFromHistory ? "我的下载":"我的收藏");
        img_bg.setImageResource(isFromHistory ? R.drawable.selector_download_tab : R.drawable.selector_collect_tab);
        // The values 2 and 0 are passed to MyCollectAdapter as they are, together with
        // isFromHistory.
        ArrayList<Integer> listRes = new ArrayList<>(Arrays.asList(2,0));
        adapter = new MyCollectAdapter(getSupportFragmentManager(),listRes,isFromHistory);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);//自动混合联动

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {//添加选项卡的监听事件
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setupWithViewPager already links the two, so this listener repeats the page
                // change on tab selection.
                viewPager.setCurrentItem(tab.getPosition());//左右跟随选项卡移动
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//添加页面切换的监听事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//滑动中的函数
            }
            @Override
            public void onPageSelected(int position) {//页面被选中时回调
               // Only page 1 selects the image: swiping to the second tab shows the selector's
               // selected state, and swiping back clears it.
               img_bg.setSelected(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {//滑动状态有变化调用的函数
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置选项卡的模式
        // A limit of 2 covers both pages, so neither page is destroyed while the other is showing.
        viewPager.setOffscreenPageLimit(2);//两侧保留的页面数
        // Called after the page listener is added, so a starting index of 1 also fires
        // onPageSelected and marks img_bg; ViewPager clamps an index outside the adapter's range
        // to the nearest page.
        viewPager.setCurrentItem(index);

    }

    @Override
    public void onSetOperation(SetOperationBean bean) {
        // Built once and reused, so onActivityResult can call continueOperation on the instance
        // that started the operation.
        if (operationHelper == null) {
            operationHelper = new InterstitialAdDialog(this);
        }
        operationHelper.download(bean.resourceId, bean.path,bean.operationType,bean.mediaType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002){
            if (operationHelper != null) {
                operationHelper.continueOperation();
            }
        }
    }
}
