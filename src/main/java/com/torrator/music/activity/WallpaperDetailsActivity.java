/*
 * Shows a vertical ViewPager2 of wallpapers from a passed list, opened at a given position. When a
 * page number is passed, reaching the last item loads the next page of the category, and
 * pull-to-refresh reloads from page 1. Each page selection updates the selected position and the
 * adapter's playingPosition, preloads the next item's video, reports a watch for layout-type-0
 * items and shows or hides the set rows. The desktop and lock buttons apply the selected item
 * through applySetting, which checks storage and overlay permissions before handing the download
 * to InterstitialAdDialog. onSetOperation starts the same download through a reused dialog.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.torrator.music.MyApplication;
import com.torrator.music.adapter.HomeViewPager2Adapter;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.ring.core.listener.OnSetOperationListener;
import ads.InterstitialAdDialog;
import app.callback.WallpaperListResponseListener;
import app.util.AppUtils;

public class WallpaperDetailsActivity extends BaseActivity implements OnSetOperationListener {
    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;
    public HomeViewPager2Adapter pagerAdapter;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Media type from the "type" extra. It is passed to the server calls, the adapter and
     * applySetting, and a value of 0 or 2 also requires the overlay permission.
     */
    public int type = 0;
        public int categoryId = 0;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Index of the selected page, read by the set buttons and by onResume.
     */
    public int position = 0;
    /**
     * -1 means the list came without paging, which disables both refresh and load-more. Any other
     * value is the last page requested.
     */
    public int pageNumber = -1;
    /**
     * Load-more fires only while this is false; refresh resets it to false.
     */
    public boolean loading = false;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager2;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }
    @OnClick({R.id.tv_setDeskTop, R.id.tv_setLock})
    public void clickView(View view) {

        switch (view.getId()) {
            case R.id.tv_setLock:
                // Both buttons act on the item at the selected page; they differ only in
                // operationType.
                applySetting(pagerAdapter.items.get(position), 3, type);
                break;
            case R.id.tv_setDeskTop:
                applySetting(pagerAdapter.items.get(position), 2, type);
                break;
            default:

                break;
        }
    }
    /**
     * 应用设置
     *
     * @param item          要设置的壁纸
     * @param operationType 2:桌面壁纸 3:锁屏
     * @param mediaType     媒体类型
     */
    public final void applySetting(MediaDetailsInfo item, int operationType, int mediaType) {
        boolean canDrawOverlays = AppUtils.canDrawOverlays(this);
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 未开启悬浮窗权限时先请求
            if (!canDrawOverlays && (type == 0 || type == 2)) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                AppUtils.requestOverlayPermission(this, 1001);
            } else {
                // A new dialog is created for each apply, separate from wallpaperSetter, which
                // only onSetOperation fills.
                new InterstitialAdDialog(this).download(item.getId(), item.getImgUrl(), operationType, mediaType);
            }
        } else {
            // Code 0 is the request code that onRequestPermissionsResult handles.
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 0);
        }
    }
    public InterstitialAdDialog wallpaperSetter = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2002 resumes the operation held by wallpaperSetter. If no operation was started
        // through onSetOperation, the result is ignored.
        if (requestCode == 2002) {
            if (wallpaperSetter != null) {
                wallpaperSetter.continueOperation();
            }

        }
    }



    @Override
    public void onSetOperation(SetOperationBean info) {
        // The dialog is created on first use and reused, so continueOperation in onActivityResult
        // reaches the same instance.
        if (wallpaperSetter == null) {
            wallpaperSetter = new InterstitialAdDialog(this);
        }
        wallpaperSetter.download(info.resourceId, info.path, info.operationType, info.mediaType);
    }
    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // "type" and "position" are cast and unboxed from get(), so the intent must carry both
            // as ints. "page" defaults to -1 and "categoryId" to 0 when absent.
            type = (int) getIntent().getExtras().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) getIntent().getExtras().get("position");
            pageNumber = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without paging, a pull only stops the spinner.
                if (pageNumber == -1) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loading = false;
                    // The list is cleared and paging restarts at page 1 before the request goes
                    // out.
                    mediaList.clear();
                    pageNumber = 1;
                    ServerApi.getResourceListByCategoryId(type, pageNumber, categoryId, new WallpaperListResponseListener(WallpaperDetailsActivity.this));
                }
            }
        });
        pagerAdapter = new HomeViewPager2Adapter(this, mediaList, type);
        viewPager2.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one bound.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                WallpaperDetailsActivity.this.position = position;
                pagerAdapter.playingPosition = position;
                // With no holder yet for this page, the page is rebound so the adapter picks up
                // playingPosition.
                if (pagerAdapter.viewHolders.get(position) == null) {
                    pagerAdapter.notifyItemChanged(position);
                }
                System.out.println("onPageSelected===" + position);
                // Load-more fires only on the last item. For example, with 20 items, selecting
                // index 19 requests pageNumber + 1, while a pageNumber of -1 never requests more.
                if (!loading && (pageNumber != -1) && (position) == pagerAdapter.items.size() - 1) {
                    // 发起请求，加载更多
                    pageNumber++;
                    ServerApi.getResourceListByCategoryId(type, pageNumber, categoryId, new WallpaperListResponseListener(WallpaperDetailsActivity.this));
                }
                // 预加载下一页
                if (position + 1 < pagerAdapter.items.size() && pagerAdapter.items.get(position + 1).getLayoutType() == 0) {
                        String nextMovUrl = pagerAdapter.items.get(position + 1).getMovUrl();
                    if (!TextUtils.isEmpty(nextMovUrl) && nextMovUrl.startsWith("http")) {
                        MyApplication.getVideoProxy(WallpaperDetailsActivity.this).preload(pagerAdapter.items.get(position + 1).getMovUrl(), 10);
                    }
                }
                // 上报
                if (pagerAdapter.items.get(position).getLayoutType() == 0) {
                    ServerApi.postServerWatch(type + "", pagerAdapter.items.get(position).getId());
                }
                // Items of any other layout type hide both set rows.
                rl_setLock.setVisibility(pagerAdapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
                rl_setDesktop.setVisibility(pagerAdapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        pagerAdapter.listener = new ClickListener(this);
        viewPager2.setCurrentItem(position);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                if (!AppUtils.canDrawOverlays(this)) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    AppUtils.requestOverlayPermission(this, 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having created pagerAdapter before the first resume. On return, the
        // selected page is restored as playingPosition and rebound when no holder is registered,
        // as onPageSelected does.
        pagerAdapter.playingPosition = position;
        if (pagerAdapter.viewHolders.get(position) == null) {
            pagerAdapter.notifyItemChanged(position);
        }
    }
    /**
     * The pager adapter's item listener; the adapter reaches this activity through it.
     */
    public static class ClickListener implements HomeViewPager2Adapter.ItemActionListener {
        /**
         * The only state this listener holds; getActivity returns it.
         */
        public final WallpaperDetailsActivity activity;

        public ClickListener(WallpaperDetailsActivity activity) {
            this.activity = activity;
        }

        public WallpaperDetailsActivity getActivity() {
            return activity;
        }
    }

    // 重写onPause方法
    @Override
    public void onPause() {
        super.onPause();
        // Releases all Jzvd players when leaving the foreground. onResume rebinds the page only
        // when no holder is registered for it.
        Jzvd.releaseAllVideos();
    }
}
