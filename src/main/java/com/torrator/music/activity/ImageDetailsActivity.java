/*
 * Shows a full-screen, vertically paged gallery of the images passed in through the intent, and
 * gates the image actions behind storage and overlay permissions. onCreate makes the status bar
 * transparent and reads the "videos" list and "position" index from the extras. It then sets up a
 * RecyclerView with a vertical LinearLayoutManager and a PagerSnapHelper so that scrolling stops
 * on whole pages, and jumps to the starting index. ImagePageAdapter creates one ImageViewHolder
 * per page, loads the image with Glide and attaches click listeners that receive the adapter and
 * the page's item. checkStoragePermission either requests storage permissions, whose answer
 * arrives in onRequestPermissionsResult, or goes on to the overlay check and the interstitial
 * dialog.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrator.music.adapter.video.BaseRecAdapter;
import com.torrator.music.adapter.video.BaseRecViewHolder;
import com.torrator.music.bean.MediaDetailsInfo;
import com.txj.airs.ring.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;
import app.callback.ImageBackClickListener;
import app.callback.ImageTransparentClickListener;
import app.callback.ImageDesktopClickListener;
import app.callback.ImageLockScreenClickListener;
import app.callback.ImageScrollListener;
import ads.InterstitialAdDialog;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

public class ImageDetailsActivity extends AppCompatActivity {

    /**
     * Items shown, one per page. The intent's "videos" extra replaces this list when extras exist;
     * otherwise it stays an empty list.
     */
    public List<MediaDetailsInfo> mediaList;

    /**
     * Index of the first page shown. It stays 0 when the intent carries no
     * extras.
     */
    public int currentPosition;
    @BindView(R.id.rv_page2)
    public RecyclerView rvPage2;

    /**
     * The snap helper, layout manager and adapter are all created in onCreate. None of them is
     * usable before it runs.
     */
    public PagerSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;
    public ImagePageAdapter adapter;

    /**
     * Caller-side entry to the permission flow, where from identifies the requesting action. When
     * both storage permissions are granted, callers passing 0 or 2 also need the overlay
     * permission. If it is missing, a toast is shown, the overlay settings are requested with code
     * 1001, and the method returns before the dialog. Any other from value, or a granted overlay
     * permission, goes straight to constructing InterstitialAdDialog. For example, from = 1 with
     * the overlay denied still builds the dialog. Without storage permission, both storage
     * permissions are requested with code 0.
     */
    public final void checkStoragePermission(int from) {
        boolean ok = AppUtils.canDrawOverlays(getApplicationContext());
        if (
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!ok && (from == 0 || from == 2)) {
                Toast.makeText(ImageDetailsActivity.this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                AppUtils.requestOverlayPermission(this, 1001);

                return;
            }
            new InterstitialAdDialog(this);

        } else {
            ActivityCompat.requestPermissions(ImageDetailsActivity.this, new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明，内容延伸到状态栏下
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_video_details);
        // Binding must follow setContentView so rvPage2 can be found in the inflated layout, and
        // every line below depends on rvPage2.
        ButterKnife.bind(this);
        mediaList = new ArrayList<>();
        // Whenever any extras exist, "videos" must hold a List of MediaDetailsInfo and "position"
        // must be present as an Integer, because both values are cast and unboxed without checks.
        if (getIntent().getExtras() != null) {
            mediaList = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            currentPosition = (int) getIntent().getExtras().get("position");
        }
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        adapter = new ImagePageAdapter(mediaList);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(adapter);
        rvPage2.addOnScrollListener(new ImageScrollListener(this));
        // Jumps to the starting page without animation; with no extras this is page 0.
        rvPage2.scrollToPosition(currentPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session for this screen; it is paired with MobclickAgent.onResume in
        // onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the storage request from checkStoragePermission, is handled here.
        // Only grantResults[0] is inspected, which is WRITE_EXTERNAL_STORAGE given the order of
        // the request. An empty permissions array also takes this branch.
        if (requestCode == 0) {
            if (permissions.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Settings are opened when the overlay permission is missing, and also whenever
                // AppUtils.usesFloatWindowManager() is true, even if the permission is granted.
                // The AppUtils checks are tried in order and exactly one settings route is chosen.
                if (!Settings.canDrawOverlays(getApplicationContext()) || AppUtils.usesFloatWindowManager()) {
                    // 提示用户开启
                    Toast.makeText(ImageDetailsActivity.this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    Context context = getApplicationContext();
                    if (AppUtils.usesPermissionEditor()) {
                        ScreenUtils.openPermissionEditor(context);
                    } else if (AppUtils.usesFloatWindowManager()) {
                        ScreenUtils.openFloatWindowManager(context);
                    } else if (AppUtils.usesOverlaySettingsPage()) {
                        // When the overlay settings page cannot be opened, the permission editor
                        // is opened instead.
                        if (!ScreenUtils.openOverlaySettingsPage(context)) {
                            ScreenUtils.openPermissionEditor(context);
                        }
                    } else {

                        // Last resort: reads the ACTION_MANAGE_OVERLAY_PERMISSION constant by
                        // reflection and opens it with a "package:" URI scoped to this app. Any
                        // exception is swallowed, so in that case nothing opens beyond the toast.
                        try {
                            Class clazz = Settings.class;
                            Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                            Intent intent = new Intent(field.get(null).toString());
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            ScreenUtils.startActivitySafely(intent, context);
                        } catch (Exception e) {
                        }

                    }
                }
            } else {
                // Storage was denied: a short toast asks the user to allow storage and try again,
                // and nothing else happens.
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The activity field gives holders and listeners access to the outer activity. Items arrive as
     * Object from BaseRecAdapter and are cast to MediaDetailsInfo in bindHolder.
     */
    public class ImagePageAdapter extends BaseRecAdapter {
        public ImageDetailsActivity activity = ImageDetailsActivity.this;

        public ImagePageAdapter(List<MediaDetailsInfo> listdata) {
            super(listdata);
        }

        @Override
        public BaseRecViewHolder createHolder() {
            return new ImageDetailsActivity.ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_page, null));
        }

        @Override
        public void bindHolder(BaseRecViewHolder holder, Object item, int position) {
            ImageDetailsActivity.ImageViewHolder vh = (ImageViewHolder) holder;
            MediaDetailsInfo info = (MediaDetailsInfo) item;
            // Forces each page to the full height of the RecyclerView, so the snap helper moves
            // exactly one image per swipe.
            vh.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            Glide.with(context).load(info.getImgUrl()).into(vh.imageView);
            // New listeners are created on every bind, so a recycled holder always acts on the
            // item it currently shows. Each listener gets the adapter, and all except the back
            // listener also get the item.
            vh.backLayout.setOnClickListener(new ImageBackClickListener(this));
            vh.transparentLayout.setOnClickListener(new ImageTransparentClickListener(this, info));
            vh.desktopLayout.setOnClickListener(new ImageDesktopClickListener(this, info));
            vh.lockScreenLayout.setOnClickListener(new ImageLockScreenClickListener(this, info));
        }
    }

    /**
     * Holds the image view and the four tap areas of one page layout, all looked up once in the
     * constructor.
     */
    public class ImageViewHolder extends BaseRecViewHolder {
        public ImageView imageView;
        public RelativeLayout backLayout;
        public LinearLayout transparentLayout;
        public LinearLayout desktopLayout;
        public LinearLayout lockScreenLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            backLayout = itemView.findViewById(R.id.ll_back);
            transparentLayout = itemView.findViewById(R.id.ll_transparent);
            desktopLayout = itemView.findViewById(R.id.ll_desktop);
            lockScreenLayout = itemView.findViewById(R.id.ll_lockScreen);
        }
    }

}
