/*
 * Shows a full-screen vertical pager of videos built from the "videos" list extra, starting at the
 * "position" extra. A RecyclerView with a vertical LinearLayoutManager and a PagerSnapHelper
 * settles on one page at a time. VideoAdapter binds each page's player, poster and back and
 * transparent listeners, and only the page at currentPosition starts playing during binding. The
 * desktop and lock-screen buttons and the scroll listener receive the activity itself.
 * checkStoragePermission checks all-files access on Android 11+, then storage permissions, then
 * the overlay permission, before creating an InterstitialAdDialog. onPause releases all playback.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.torrator.music.adapter.video.BaseRecAdapter;
import com.torrator.music.adapter.video.BaseRecViewHolder;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ads.InterstitialAdDialog;
import app.callback.VideoDetailsBackClickListener;
import app.callback.VideoDesktopClickListener;
import app.callback.VideoLockScreenClickListener;
import app.callback.VideoTransparentClickListener;
import app.callback.VideoScrollListener;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

//视频详情页面
public class VideoDetailsActivity extends AppCompatActivity {

    /**
     * Starts empty and is replaced by the "videos" extra whenever the intent has extras.
     */
    public List<MediaDetailsInfo> mediaList; //页面数据
    /**
     * Start index for scrolling. Only the holder bound at this index calls player.startVideo().
     */
    public int currentPosition; //当前视频位置
    public PagerSnapHelper snapHelper;
    public VideoAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    public final static int PERMISSION_REQUEST_CODE = 0;
    @BindView(R.id.rv_page2)
    public RecyclerView rvPage2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 内容延伸到状态栏下，状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if(supportActionBar!=null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_video_details);
        // Binding must follow setContentView so that rvPage2 exists; every later use of rvPage2
        // depends on it.
        ButterKnife.bind(this);
        mediaList = new ArrayList<>();
        if(getIntent().getExtras()!=null){
            mediaList = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            // The intent must carry "position" as an int, because the value from get() is cast and
            // unboxed.
            currentPosition = (int) getIntent().getExtras().get("position");
        }
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on a single page. Together with the MATCH_PARENT
        // item height, this gives one video per screen.
        snapHelper.attachToRecyclerView(rvPage2);
        adapter = new VideoAdapter(mediaList);
        layoutManager=new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(adapter);
        // 点击监听事件
        findViewById(R.id.tv_setDeskTop).setOnClickListener(new VideoDesktopClickListener(this));
        findViewById(R.id.tv_setLock).setOnClickListener(new VideoLockScreenClickListener(this));
        rvPage2.addOnScrollListener(new VideoScrollListener(this));
        // Jumps straight to the starting page without animation. The adapter's bind for this index
        // is what starts playback.
        rvPage2.scrollToPosition(currentPosition);
    }

    public class VideoAdapter extends BaseRecAdapter {
        /**
         * Public handle on the outer activity for code that is given the adapter, as the back and
         * transparent listeners are.
         */
        public VideoDetailsActivity activity = VideoDetailsActivity.this;


        public VideoAdapter(List<MediaDetailsInfo> data) {
            super(data);
        }

        @Override
        public BaseRecViewHolder createHolder() {
            // With a null parent the item root's XML layout attributes are not applied, so
            // bindHolder sets the height itself.
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_page, null));
        }

        @Override
        public void bindHolder(BaseRecViewHolder holder, Object item, final int position) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) item;
            // Each page fills the RecyclerView's height, so the snap helper lands on one video per
            // screen.
            videoHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only the page the screen was opened on calls startVideo() here. The local list keeps
            // the video's path in imgUrl.
            if(position==currentPosition) {
                videoHolder.player.setUp(mediaDetailsInfo.getImgUrl(), mediaDetailsInfo.getTitle(), 0);
                videoHolder.player.startVideo();
            }
            // The poster is loaded for every bound page, including pages that do not autoplay.
            Glide.with(context)
                    .asBitmap().load(mediaDetailsInfo)
                    .into(videoHolder.player.posterImageView);

            // 返回事件监听器
            videoHolder.backLayout.setOnClickListener(new VideoDetailsBackClickListener(this));
            // 透明壁纸事件监听器
            videoHolder.transparentLayout.setOnClickListener(new VideoTransparentClickListener(this,mediaDetailsInfo));


        }
    }
    // holder
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer player;
        public LinearLayout transparentLayout;
        public RelativeLayout backLayout;

        public VideoViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.mp_video);
            backLayout = view.findViewById(R.id.ll_back);
            transparentLayout = view.findViewById(R.id.ll_transparent);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made with PERMISSION_REQUEST_CODE is handled here.
        if(requestCode==PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
            // requested below. A denial opens this app's system settings page. An empty result
            // array, as for an interrupted request, falls through to the overlay check.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Once storage is granted, a missing overlay permission is requested next.
                if (!AppUtils.canDrawOverlays(getApplicationContext())) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    AppUtils.requestOverlayPermission(this, PERMISSION_REQUEST_CODE);
                }
            }
        }
    }
    /**
     * 检查sdcard读取权限
     */
    public final void checkStoragePermission(int type) {
        // Only types 0 and 2 need the overlay permission. For example, type 3 with storage granted
        // but no overlay permission still creates the dialog.
        boolean canDrawOverlays = AppUtils.canDrawOverlays(getApplicationContext());
        System.out.println("SDK==========:" + Build.VERSION.SDK_INT);
        // On API 30 (R) and above, all-files access is checked first. Without it, this call only
        // opens that settings screen and does nothing else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                System.out.println("SDK==========:!Environment.isExternalStorageManager()" + (!Environment.isExternalStorageManager()));
                startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            } else {
                // Index 0 is write and index 1 is read; the check below tests both.
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                if (checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    if (!canDrawOverlays && (type == 0 || type == 2)) {
                        Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                        // Overlay requests from here use code 1001. onRequestPermissionsResult
                        // requests it with PERMISSION_REQUEST_CODE instead.
                        AppUtils.requestOverlayPermission(this, 1001);
                    } else {
                        // The instance is not kept, so whatever it does happens through its
                        // constructor.
                        new InterstitialAdDialog(this);
                    }
                } else {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }
            }
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            if (checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                if (!canDrawOverlays && (type == 0 || type == 2)) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    AppUtils.requestOverlayPermission(this, 1001);
                } else {
                    new InterstitialAdDialog(this);
                }
            } else {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            }
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page-session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    // 重写onPause方法
    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player when the screen leaves the foreground; onResume does not
        // restart playback.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPause(this);
    }
}
