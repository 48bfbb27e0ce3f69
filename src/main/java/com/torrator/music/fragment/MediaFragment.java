/*
 * Hosts a vertical ViewPager2 of media pages with pull-to-refresh, built from the list, start
 * position, type, page and category passed in the arguments. Refresh and page-change events go to
 * listener objects that receive this fragment. The desktop and lock buttons, bound through
 * ButterKnife, call clickView. clickView checks storage, settings and call-related permissions
 * before sending operation 2 (wallpaper) or 8 (call show) to the host activity, which must
 * implement OnSetOperationListener. clickView and onResume read position as the current page.
 * onPause releases all Jzvd videos, and onResume restarts the video in the cached child page at
 * position.
 */
package com.torrator.music.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.torrator.music.adapter.MediaAdFragmentAdapter;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.call.fragment.PermissionFragment;
import com.torrator.music.net.ServerApi;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;

import java.util.ArrayList;

import app.callback2.MediaFragmentPageCallback;
import app.callback2.MediaFragmentRefreshListener;
import app.ring.core.listener.OnSetOperationListener;
import app.core.common.page.launch.ActivityLauncher;
import app.util.AppUtils;

public class MediaFragment extends Fragment {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager2;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public Unbinder unbinder;
    public int type;
    public MediaAdFragmentAdapter adapter;
    /**
     * Replaced by the "list" argument when arguments exist; the adapter shares this same list
     * instance.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int position = 0;
    public boolean ready = false;//是否开始
    /**
     * Defaults to -1 when the "page" argument is absent.
     */
    public int page = -1;
    public int lastPosition = 0;//最后一个position
    public int categoryId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_media_details, null);
        // Must run before the listener and adapter setup below, because it assigns viewPager2 and
        // swipeRefreshLayout; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // "type" and "position" are unboxed from Object, so a missing key throws here; "page"
            // and "categoryId" use getInt with defaults.
            type = (int) getArguments().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getArguments().get("list");
            position = (int) getArguments().get("position");
            page = getArguments().getInt("page", -1);
            categoryId = getArguments().getInt("categoryId");
        }

        swipeRefreshLayout.setOnRefreshListener(new MediaFragmentRefreshListener(this));

        // The adapter gets this fragment too; onResume reads its fragmentCache to find the child
        // page at position.
        adapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, type);

        // Keeps up to three pages on each side of the current one alive.
        viewPager2.setOffscreenPageLimit(3);//// 限制页面数量
        viewPager2.setAdapter(adapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new MediaFragmentPageCallback(this));
        // Passing false jumps straight to the requested item without a scroll animation.
        viewPager2.setCurrentItem(position, false); //跳转到指定视频

        return view;
    }




    @OnClick({R.id.tv_setDeskTop, R.id.tv_setLock})
    public void clickView(View view) {

        int SDK_INT = Build.VERSION.SDK_INT;
        switch (view.getId()) {
            case R.id.tv_setDeskTop: {
                MediaDetailsInfo mediaInfo = mediaList.get(position);
                AppUtils.prepareActivity(getActivity());
                // On Android 11 and later, missing all-files access opens the system screen and
                // sends nothing. If both storage permissions are granted, wallpaper operation 2 is
                // sent. Otherwise a request with code 0 is made, and onRequestPermissionsResult
                // handles its answer.
                if (SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    System.out.println("SDK==========:" + "!Environment.isExternalStorageManager()" + !Environment.isExternalStorageManager());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                } else if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(mediaInfo.getId(), mediaInfo.getImgUrl(), 2, type)); //设置壁纸;
                } else {
                    //动态权限申请，必须添加
                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                // Runs after every branch above, so the watch report is posted even when no
                // operation was sent.
                ServerApi.postServerWatch(type + "", mediaList.get(position).getId());
            }
            break;
            case R.id.tv_setLock: {
                // On Android 11 and later, once all-files access is granted, the storage,
                // write-settings and call-permission checks below are skipped and the call show
                // operation is sent directly.
                if (SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                } else {
                    // Missing storage permission triggers the same code-0 request as the desktop
                    // path and stops.
                    if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //动态权限申请，必须添加
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        return;
                    }
                    //验证当前是否可修改系统设置
                    boolean canWrite = true;
                    // Opens the write-settings screen for this package when the app may not change
                    // system settings; the click then ends without an operation.
                    if (!Settings.System.canWrite(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        canWrite = false;
                    }
                    if (!canWrite) return;

                    //检查通话、悬浮窗、通知监听及存储权限，缺少时跳转到权限页面
                    Context context = getActivity();
                    boolean writeStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean readStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean callPhone = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                    boolean readCallLog = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
                    boolean readContacts = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    // ANSWER_PHONE_CALLS exists only from API 26, so on older devices it counts as
                    // granted.
                    boolean answerPhoneCalls = SDK_INT < Build.VERSION_CODES.O
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
                    boolean systemAlertWindow = Settings.canDrawOverlays(context);
                    // Checks whether this package is an enabled notification listener.
                    boolean enableStatusChangeListener = NotificationManagerCompat.getEnabledListenerPackages(context)
                            .contains(context.getPackageName());
                    Log.d("PermissionFragment::",
                            "checkAndGoToPermissionFragment: callPhone: " + callPhone + ", readCallLog: " + readCallLog
                            + ", readContacts: " + readContacts + ", answerPhoneCalls: " + answerPhoneCalls + ", systemAlertWindow: "
                            + systemAlertWindow + ", enableStatusChangeListener: " + enableStatusChangeListener + ", writeStorage: " + writeStorage
                            + ", readStorage: " + readStorage);
                    // If any one of the eight checks fails, the permission page is opened and
                    // nothing is sent.
                    if (!callPhone || !readCallLog || !readContacts || !answerPhoneCalls || !systemAlertWindow
                            || !enableStatusChangeListener || !readStorage || !writeStorage) {
                        ActivityLauncher.startActivity(context, new PermissionFragment(), null);
                        return;
                    }
                }

                // The call show operation is code 8 and always goes with media type 0.
                ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(mediaList.get(position).getId(), mediaList.get(position).getImgUrl(), 8, 0)); //设置来电秀;

            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding happens in onDestroy, so the bound view fields stay set until the fragment
        // itself is destroyed.
        unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the screen pauses; onResume sets the current
        // video up again.
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same handling as the child page: only the first result is checked, and a denial opens
        // this app's details screen.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MediaFragment.this.getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                //引导用户到应用详情界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", MediaFragment.this.getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MediaFragment.this.startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView has created adapter. It returns when no cached child exists at
        // position, or when that child has no mediaInfo or rootView yet.
        if (!adapter.fragmentCache.containsKey(position) || adapter.fragmentCache.get(position) == null) return;
        MediaChildAdFragment mediaChildAdFragment = adapter.fragmentCache.get(position);
        if (mediaChildAdFragment.mediaInfo == null || mediaChildAdFragment.rootView == null) return;
        //layoutType==0为普通内容，且为视频时恢复播放
        if (mediaChildAdFragment.mediaInfo.getLayoutType() == 0 && mediaChildAdFragment.type == 0) {

            ((MyVideoPlayer) mediaChildAdFragment.findChildView(R.id.mp_video)).setUp(mediaChildAdFragment.mediaInfo.getMovUrl(), mediaChildAdFragment.mediaInfo.getTitle(), 0);
            ((MyVideoPlayer) mediaChildAdFragment.findChildView(R.id.mp_video)).startVideo();

        }


    }


}
