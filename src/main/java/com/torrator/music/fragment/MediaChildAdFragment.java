/*
 * Renders one page of a vertical media pager, either as a content page or as an ad page, depending
 * on the media item's layout type. A content page shows a video or an image, the author, the
 * description, the like state and the action buttons. An ad page shows a draw ad loaded into a
 * frame layout. onCreateView reads every setting from the arguments bundle before inflating,
 * because "type" picks the layout. Button clicks go through ActionClickListener to startOperation
 * or straight to the host activity, which must implement OnSetOperationListener because it is cast
 * to it. onDestroyView releases the video player, and onDestroy destroys any native ad held in
 * adHolder.
 */
package com.torrator.music.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.net.ServerApi;
import com.torrator.music.widget.MyVideoPlayer;
import com.txj.airs.ring.R;

import ads.AdHolder;
import ads.DrawAdLoader;
import app.callback2.FragmentStorageRequester;
import app.callback2.MediaChildLikeListener;
import app.callback2.StoragePermissionRequester;
import app.data.AppDataUtils;
import app.ring.core.listener.OnSetOperationListener;
import app.util.AppUtils;

public class MediaChildAdFragment extends Fragment {
    /**
     * Comes from the "data" argument and must be present, because onCreateView calls getLayoutType
     * on it without a null check.
     */
    public MediaDetailsInfo mediaInfo;
    /**
     * Also passed on as the media type of every operation except setting a ringtone, which always
     * sends 0.
     */
    public int type = 0;//0视频 其他为图片
    public View rootView;
    public Context activity;
    public MyVideoPlayer videoPlayer;
    public DrawAdLoader adHelper;
    /**
     * This page's index in the pager.
     */
    public int position = 0;
    /**
     * Index of the page that should start playing as soon as it is created; the default -1 never
     * matches a real position.
     */
    public int currentPosition = -1;
    public ImageView iconView;
    public String iconUrl;
    public String likeCount;
    /**
     * When set, its nativeAd is destroyed in onDestroy.
     */
    public AdHolder adHolder;
    public TextView collectCountView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            position = getArguments().getInt("position");
            currentPosition = getArguments().getInt("currentPosition", -1);
            iconUrl = getArguments().getString("iconUrl");
            likeCount = getArguments().getString("likeCount");
        }
        // Inflated without a parent, and the layout depends on type, so the arguments must be read
        // first.
        rootView = inflater.inflate(type == 0 ? R.layout.item_video_page : R.layout.item_home_image_page, null);
        activity = getActivity();

        //layoutType==0为普通内容，否则为广告
        if (mediaInfo.getLayoutType() == 0) {
            // Content pages hide the ad container; ad pages show it instead.
            findChildView(R.id.frameLayout).setVisibility(View.GONE);
            //设置媒体
            if (type == 0) {
                videoPlayer = (MyVideoPlayer) findChildView(R.id.mp_video);
                videoPlayer.setCoverImageUrl(mediaInfo.getVisitUrl());//设置封面
                // The video only starts when the two indexes match, for example currentPosition 3
                // on the page at position 3. Other pages show just the cover until
                // MediaFragment.onResume restarts them. The field is reset to -1 after starting.
                if (currentPosition == position) {
                    videoPlayer.setUp(mediaInfo.getMovUrl(), mediaInfo.getTitle(), 0);
                    videoPlayer.startVideo();
                    currentPosition = -1;
                }
            } else {
                AppUtils.loadImage(activity, mediaInfo.getImgUrl(), (ImageView) findChildView(R.id.imageView));
            }

            // When the author or the remark is empty, the TextView keeps its layout text.
            if (!TextUtils.isEmpty(mediaInfo.getAuthorName())) {
                String authorName = "@" + mediaInfo.getAuthorName();
                if (!TextUtils.isEmpty(authorName)) {
                    ((TextView) rootView.findViewById(R.id.tv_author)).setText(authorName);
                }
            }

            if (!TextUtils.isEmpty(mediaInfo.getRemark())) {
                String descStr = mediaInfo.getRemark();
                if (!TextUtils.isEmpty(descStr)) {
                    ((TextView) rootView.findViewById(R.id.tv_description)).setText(descStr);
                }
            }
            // The selected state of the collect icon mirrors whether the item is liked.
            findChildView(R.id.img_collect).setSelected(mediaInfo.isLike());

            //绑定监听
            bindClickListener(R.id.ll_collection);//收藏
            bindClickListener(R.id.ll_charge);//充值
            bindClickListener(R.id.ll_setRing);//设为铃声
            bindClickListener(R.id.ll_share);//分享
            bindClickListener(R.id.rl_setWallpaper);//点击设置壁纸
        } else {
            //线上广告
            findChildView(R.id.frameLayout).setVisibility(View.VISIBLE);
            // Kept in a field so onDestroy can drop it; the ad is loaded into the frame using the
            // item's ad id.
            adHelper = new DrawAdLoader(activity);
            adHelper.loadDrawAd((FrameLayout) findChildView(R.id.frameLayout), mediaInfo.getmAdId());
        }
        // Runs for both content and ad pages, so both show the icon and the like count from the
        // arguments.
        iconView = (ImageView) findChildView(R.id.iv_ring_media_icon);
        AppUtils.loadCover(getContext(), iconUrl, iconView);
        collectCountView = (TextView) findChildView(R.id.tv_collect);
        collectCountView.setText(AppDataUtils.formatCount(likeCount));
        return rootView;
    }


    /**
     * 绑定点击事件
     */
    public void bindClickListener(int id) {
        // Each bound view gets its own listener, which dispatches on the clicked view's id.
        rootView.findViewById(id).setOnClickListener(new ActionClickListener(null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the reference is dropped here; the native ad inside adHolder is what gets
        // destroyed.
        if (adHelper != null) {
            adHelper = null;
        }
        if (adHolder != null) {
            if (adHolder.nativeAd != null) {
                adHolder.nativeAd.destroy();
            }
            adHolder = null;
        }
    }

    /**
     * Maps view ids to operation codes: 2 wallpaper, 3 lock screen, 5 reward, 9 share and 7
     * ringtone, while collection toggles the like through ServerApi.
     */
    public class ActionClickListener implements View.OnClickListener {

        public ActionClickListener(MediaChildLikeListener listener) {
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_setWallpaper:
                case R.id.tv_setDeskTop:
                    MediaChildAdFragment.startOperation(MediaChildAdFragment.this, mediaInfo, 2, type); //设置壁纸
                    break;
                case R.id.tv_setLock:
                    startOperation(MediaChildAdFragment.this, mediaInfo, 3, type);//设置锁屏
                    break;
                case R.id.ll_setRing:
                    // Setting a ringtone needs storage permission first and then the permission to
                    // write system settings. Each missing step either shows a dialog or opens a
                    // settings screen and returns, so the user must tap again after granting.
                    if (!checkStoragePermission(MediaChildAdFragment.this)) {
                        return;
                    }
                    //验证当前是否可修改系统设置
                    if (!Settings.System.canWrite(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return;
                    }
                    ((OnSetOperationListener) getActivity()).onSetOperation(new SetOperationBean(mediaInfo.getId(), mediaInfo.getImgUrl(), 7, 0));//设置铃声
                    break;
                case R.id.ll_collection:
                    // Requests the opposite of the current like state; MediaChildLikeListener
                    // handles the result.
                    ServerApi.addOperation(mediaInfo, !mediaInfo.isLike(), type, new MediaChildLikeListener(MediaChildAdFragment.this));
                    break;
                case R.id.ll_charge:
                    // checkStoragePermission shows its own dialog when access is missing, and
                    // startOperation repeats the check before dispatching.
                    if (checkStoragePermission(MediaChildAdFragment.this)) {
                        startOperation(MediaChildAdFragment.this, mediaInfo, 5, type);
                    }
                    break;
                case R.id.ll_share:
                    startOperation(MediaChildAdFragment.this, mediaInfo, 9, type);//分享
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 检查存储权限后发起设置操作
     *
     * @param operationType 操作类型 2壁纸 3锁屏 5打赏 9分享
     * @param type  媒体类型
     */
    public static void startOperation(MediaChildAdFragment fragment, MediaDetailsInfo mediaInfo, int operationType, int type) {
        // Runs for every operation code, before any permission check.
        AppUtils.prepareActivity(fragment.getActivity());

        // Share (9) is the only code that skips the storage check.
        if (operationType != 9) {//9不需要验证权限
            if (fragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //动态权限申请，必须添加
                PermissionCheckDialog dialog = new PermissionCheckDialog();
                dialog.setMessage("设置壁纸需要访问存储权限");
                dialog.callback = new FragmentStorageRequester(fragment);
                // Shown on the child fragment manager with a FragmentStorageRequester callback;
                // returning here means nothing is dispatched until the user tries again.
                dialog.show(fragment.getChildFragmentManager().beginTransaction(), "dialog");
                return;
            }
        }

        // For a reward (5), the image download check runs before the operation is sent.
        if (operationType == 5) {//打赏 缓存数据
            AppDataUtils.checkAndTryDownLoadImg(fragment.getActivity(), mediaInfo);
        }
        ((OnSetOperationListener) fragment.getActivity()).onSetOperation(new SetOperationBean(mediaInfo.getId(), mediaInfo.getImgUrl(), operationType, type));
    }

    /**
     * 检测权限
     */
    public static boolean checkStoragePermission(MediaChildAdFragment mediaChildAdFragment) {
        //验证当前是否有存储权限
        boolean granted = true;
        // Returns false and shows a dialog on the parent fragment manager when either read or
        // write storage is missing; otherwise it returns true and shows nothing.
        if (mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //动态权限申请，必须添加
            PermissionCheckDialog dialog = new PermissionCheckDialog();
            dialog.setMessage("下载壁纸需要允许写入权限，才可继续使用");
            dialog.callback = new StoragePermissionRequester(mediaChildAdFragment);
            dialog.show(mediaChildAdFragment.getParentFragmentManager().beginTransaction(), "dialog");

            granted = false;
        }
        return granted;
    }


    /**
     * Only valid after onCreateView has assigned rootView.
     */
    public final View findChildView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player lives in rootView, so its media interface is released together with the view.
        if (videoPlayer != null && videoPlayer.mediaInterface != null) {
            videoPlayer.mediaInterface.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the storage request. Only the first result is checked, and a denial
        // shows a toast and opens this app's details screen in system settings.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MediaChildAdFragment.this.getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                //引导用户到应用详情界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", MediaChildAdFragment.this.getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MediaChildAdFragment.this.startActivity(intent);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
