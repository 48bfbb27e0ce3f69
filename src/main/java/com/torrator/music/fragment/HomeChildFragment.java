/*
 * Shows a vertically paged feed of media items of one content type and lets the user apply the
 * current item to the desktop or lock screen. The mediaList is handed to MediaAdFragmentAdapter.
 * ServerApi.getResourceListByType runs at view creation, on pull-to-refresh and when the last page
 * is selected, and each response goes to a HomeChildResponseListener built on this fragment.
 * onPageSelected keeps currentPosition, which both set buttons and refreshCurrentPage use as their
 * index into mediaList. Each page change can also trigger an interstitial ad, preload the next
 * video and report the item as watched.
 */
package com.torrator.music.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.torrator.music.MyApplication;
import com.torrator.music.adapter.MediaAdFragmentAdapter;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import util.ScreenUtils;
import ads.InterstitialAdDialog;
import app.ring.core.listener.OnSetOperationListener;
import app.util.AppUtils;
import app.callback2.HomeChildResponseListener;
import app.callback2.HomeChildAnimationListener;
import app.data.AppDataUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeChildFragment extends Fragment {
    public ViewPager2 viewPager;

    public MediaAdFragmentAdapter pageAdapter;


    /**
     * Content type read from the "type" argument; it stays 0 when no arguments are given. It is
     * passed to the adapter, to every server call and to SetOperationBean, and 0 also enables the
     * cached first item and the video pause on refresh.
     */
    public int type;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Item cached as JSON in shared preferences under "homeFirstData"; null when nothing is stored
     * or the type is not 0.
     */
    public MediaDetailsInfo homeFirstData;
    /**
     * Backing list of the pager, handed to the adapter at creation, so items appended to it are
     * what the pages show.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    /**
     * Re-selects the page at currentPosition in the adapter; HomeFragment calls it when it is
     * shown or resumed. Before the first onPageSelected, currentPosition is still -1 and is passed
     * on unchanged.
     */
    public void refreshCurrentPage() {
        pageAdapter.selectPage(currentPosition);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, null);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        viewPager = view.findViewById(R.id.viewPager);
        setDesktopLayout=view.findViewById(R.id.rl_setDesktop);
        setLockLayout=view.findViewById(R.id.rl_setLock);
        ImageView vipImage=view.findViewById(R.id.img_vip);
        vipLayout=view.findViewById(R.id.rl_vip);
        view.findViewById(R.id.vip_close);
        // The VIP panel starts hidden; only the slide animation in onPageScrolled moves it.
        vipLayout.setVisibility(View.GONE);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        //如果是首页，则默认现实最开头的图片
        if (type == 0) {
            // A missing or empty preference value yields null, so nothing is added and the list
            // stays empty until the first server response.
            String homeFirstDataString = getActivity().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("homeFirstData", null);
            homeFirstData = TextUtils.isEmpty(homeFirstDataString) ? null : AppUtils.fromJson(homeFirstDataString, MediaDetailsInfo.class);
            if (homeFirstData != null) {
                mediaList.add(homeFirstData);
            }
        }
        view.findViewById(R.id.tv_setDeskTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a selected page: with currentPosition still -1, or outside the list,
                // get throws IndexOutOfBoundsException.
                MediaDetailsInfo videoDetailsInfo = mediaList.get(currentPosition);
                // Both storage permissions must be granted. The image download is then started,
                // and the hosting activity, which must implement OnSetOperationListener or the
                // cast throws, receives operation code 2 with the item id, image URL and type.
                if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    AppDataUtils.checkAndTryDownLoadImg(getActivity(), videoDetailsInfo);
                    ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(videoDetailsInfo.getId(), videoDetailsInfo.getImgUrl(), 2, type));
                } else {
                    // Request code 0 is the one onRequestPermissionsResult handles.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
        });
        view.findViewById(R.id.tv_setLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock-screen action is delivered as an EB_SetRing event with code 8 on the
                // default EventBus instead of through the activity.
                AppDataUtils.checkAndTryDownLoadImg(getActivity(), mediaList.get(currentPosition));
                EventBus.getDefault().post(new EB_SetRing(mediaList.get(currentPosition).getId(), mediaList.get(currentPosition).getImgUrl(), 8));

            }
        });


        pageAdapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, type);
        viewPager.setAdapter(pageAdapter);
        // Keeps up to five pages on each side of the current one built, so nearby pages stay ready
        // while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                System.out.println("移动=======state" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The slide runs only while vipHidden is false, and then goes from 90 dp left of
                // the panel's place to its place over 200 ms, holding the end position. The
                // listener is attached after the animation starts, and it receives this fragment.
                if (vipHidden == false) {
                    // A value of 0 means the left edge has not been measured yet, so it is read
                    // once on the first scroll that reaches here.
                    if (vipLeft == 0) {
                        vipLeft = vipLayout.getLeft();
                        vipLayout.getRight();
                        vipLayout.getTop();
                        vipLayout.getBottom();
                    }
                    TranslateAnimation translateAnimation = new TranslateAnimation(vipHidden ? 0 : -ScreenUtils.dp2px(getActivity(), 90), vipHidden ? -ScreenUtils.dp2px(getActivity(), 90) : 0, 0, 0);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                    translateAnimation.setRepeatCount(0);
                    //设置动画时间
                    translateAnimation.setDuration(200);
                    translateAnimation.setFillAfter(true);
                    vipLayout.startAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new HomeChildAnimationListener(HomeChildFragment.this));
                }
                // atTop is set again when a page settles with no offset, and is cleared once a
                // drag passes half the pager height. For example, with a height of 1600 px an
                // offset of 801 px clears it and 800 px does not.
                if (positionOffsetPixels == 0) {
                    atTop = true;
                } else {
                    if (positionOffsetPixels > viewPager.getHeight() / 2) {
                        if (atTop) {
                            atTop = false;
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selections that arrive before any data is loaded are ignored, so currentPosition
                // stays -1.
                if (mediaList.size() == 0) return;
                // Only a real move counts: selecting the same position again leaves
                // pageChangeCount unchanged.
                if (currentPosition != position) {
                    pageChangeCount++;
                }
                currentPosition = position;
                pageAdapter.selectPage(position);

                // An interstitial is shown on every Nth page change, where N is the configured
                // force-ad count. With N = 5 it shows after changes 5, 10, 15 and so on. N must
                // not be 0, since the modulo divides by it.
                if (pageChangeCount % AppDataUtils.getAppConfig(getActivity()).getForceAdICount() == 0) {
                    new InterstitialAdDialog(getActivity()).show();
                }
                //自动加载更多数据
                System.out.println("onPageSelected===" + position);
                // Reaching the last item requests another batch of the same type.
                if (currentPosition == mediaList.size() - 1) {
                    //加载更多数据
                    ServerApi.getResourceListByType(type, new HomeChildResponseListener(HomeChildFragment.this));
                }

                // Only when a next item exists, has layout type 0 and has an http(s) URL is its
                // video preloaded through the app's video proxy, with 10 passed as the preload
                // amount.
                if (position + 1 < mediaList.size() && mediaList.get(position + 1).getLayoutType() == 0) {
                    String url = mediaList.get(position + 1).getMovUrl();
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        MyApplication.getVideoProxy(getActivity()).preload(mediaList.get(position + 1).getMovUrl(), 10);
                    }
                }
                // Items with layout type 0 are reported to the server as watched and recorded as
                // the last watched id and type in MyApplication.
                if (mediaList.get(position).getLayoutType() == 0) {
                    ServerApi.postServerWatch(type + "", mediaList.get(position).getId());
                    MyApplication.lastWatchedId = mediaList.get(position).getId();
                    MyApplication.lastWatchedMediaType = type;
                }
                // Both set buttons appear only for layout type 0 items and are hidden for every
                // other layout.
                setLockLayout.setVisibility(mediaList.get(position).getLayoutType()==0?View.VISIBLE:View.GONE);
                setDesktopLayout.setVisibility(mediaList.get(position).getLayoutType()==0?View.VISIBLE:View.GONE);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // For type 0, Jzvd.goOnPlayOnPause() is called before reloading.
                if (type == 0) {
                    Jzvd.goOnPlayOnPause();
                }
                ServerApi.getResourceListByType(type, new HomeChildResponseListener(HomeChildFragment.this));

            }
        });
        // Initial load, issued every time the view is created.
        ServerApi.getResourceListByType(type, new HomeChildResponseListener(this));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined. On denial a toast is shown and the system
        // app-details settings page is opened for this package.
        if (requestCode == 0 && permissions.length != 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * True while the pager sits exactly on a page, false after a drag beyond half its height.
     */
    public boolean atTop = true;
    /**
     * Starts true, and in that state onPageScrolled runs no VIP animation.
     */
    public boolean vipHidden = true;
    /**
     * Left edge of the VIP panel in pixels; 0 means not yet measured.
     */
    public int vipLeft = 0;
    public RelativeLayout setDesktopLayout,setLockLayout,vipLayout;

    /**
     * Number of position changes since the view was created; it drives the interstitial interval.
     */
    public int pageChangeCount = 0;
    /**
     * Index into mediaList of the selected page; -1 until the first onPageSelected with data.
     */
    public int currentPosition = -1;

    public static final int initialIndex = 0;
}
