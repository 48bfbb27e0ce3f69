package com.torrator.music;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.bean.EB_BackToFront;
import com.torrator.music.bean.EB_Download;
import com.torrator.music.bean.EB_FunFromVip;
import com.torrator.music.bean.EB_SetRing;
import com.torrator.music.bean.EB_UpdateCollectStatus;
import com.torrator.music.bean.EB_UpdateRingListDetails;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.SetOperationBean;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.dialog.PermissionRequestDialog;
import com.torrator.music.fragment.CategoryMiddleFragment;
import com.torrator.music.fragment.MyFragment;
import com.torrator.music.fragment.RingChildFragment;
import com.torrator.music.fragment.RingFragment;
import com.torrator.music.net.ServerApi;
import com.torrator.music.service.PlayerService;
import com.txj.airs.ring.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.ui.callback.AllFilesAccessAction;
import app.ui.callback.MusicControlTouchSetup;
import app.ui.callback.PermissionRequestConfirm;
import app.ui.callback.StoragePermissionAction;
import app.ui.callback.UploadResultListener;
import app.ui.callback.UserInfoResponseListener;
import app.ui.callback.WriteSettingsAction;
import app.ui.callback.WriteSettingsPromptAction;
import ads.InterstitialAdDialog;
import app.data.AppDataUtils;
import app.ui.callback.listener.DownloadCallback;
import app.ring.core.listener.OnSetOperationListener;
import app.callback2.MyFragmentUserInfoListener;
import app.util.AppUtils;
import app.widget.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements OnSetOperationListener {
    /**
     * The two lists are indexed by tab number in this order: 0 home, 1 upload, 2 game, 3 ring, 4
     * mine. selectTab relies on both lists having the same size.
     */
    @BindViews({R.id.img_home, R.id.img_upload, R.id.img_game, R.id.img_ring, R.id.img_mine})
    public List<ImageView> imageViews;
    @BindViews({R.id.tv_home, R.id.tv_upload, R.id.tv_game, R.id.tv_ring, R.id.tv_mine})
    public List<TextView> textViews;
    @BindView(R.id.rl_musicControl)
    public RelativeLayout rl_musicControl;
    @BindView(R.id.rl_controlContent)
    public RelativeLayout rl_controlContent;
    @BindView(R.id.img_cover)
    public ImageView img_cover;
    @BindView(R.id.img_play)
    public ImageView img_play;
    @BindView(R.id.tv_musicName)
    public TextView tv_musicName;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    /**
     * Created lazily and then reused for ring setting, VIP operations and the result of request
     * code 2002. The callback is attached only when the EB_SetRing handler is the one that creates
     * it.
     */
    public InterstitialAdDialog downloadHelper = null;
    public RingFragment ringFragment;
    public CategoryMiddleFragment categoryFragment;
    public MyFragment myFragment;
    /**
     * Tracks the fragment shown now, so that switchFragment knows what to hide and can skip a
     * switch to the same fragment.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;

    /**
     * Permission checks run in a fixed order: all-files access on Android 11 and later, then read
     * and write storage, then system-settings write access for operation type 7 only. The first
     * failing check shows the dialog and returns, so the download starts only after every check
     * has passed.
     */
    @Override
    public void onSetOperation(SetOperationBean operationBean) {

        // 检查所有文件访问权限 (Android 11+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // permissionDialog is a single instance built in onCreate. Its message and callback
            // are replaced on each failed check, so this method must not run before onCreate.
            permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");
            permissionDialog.callback = new AllFilesAccessAction(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }

        // 检查常规存储权限
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage("设置铃声需要访问媒体库权限，才可继续使用");
            permissionDialog.callback = new StoragePermissionAction(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }

        // 检查写入系统设置权限
        if (operationBean.operationType == 7 && !checkWriteSettings()) {
            return;
        }

        // 权限都满足后执行下载
        if (downloadHelper == null) {
            downloadHelper = new InterstitialAdDialog(this);
        }
        // The downloader receives the id, path, operation type and media type from the bean
        // unchanged.
        downloadHelper.download(operationBean.resourceId, operationBean.path, operationBean.operationType, operationBean.mediaType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference set in onCreate so that the finished activity is no longer
        // held through AppDataUtils.
        AppDataUtils.teenagerModeListener = null;
        if (playerReceiver != null) {
            unregisterReceiver(playerReceiver);
        }
    }

    /**
     * Code 100 comes from checkStoragePermission, and code 200 comes from the pending-permission
     * chain. On 10001, a grant moves on to the system-settings check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("lzy", "onRequestPermissionsResult: " + requestCode);

        switch (requestCode) {
            case 100:
                // Only the first result is read. An empty permissions array (cancelled request)
                // counts as neither a grant nor a denial here, so no toast is shown.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_CODE_PENDING:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // The grant on 200 continues the chain with the next stacked entry. A denial
                    // shows a toast and stops the chain.
                    handlePendingPermission();
                }
                break;
            case PERMISSION_REQUEST_CODE_READ_EXTERNAL_STORAGE:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    checkWriteSettings();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Pops one entry per call and starts one request for it. The request's result, through
     * onRequestPermissionsResult or onActivityResult with code 200, calls back in for the next
     * entry. The stack is refilled by requestMissingPermissions.
     */
    public final void handlePendingPermission() {
        // An empty stack ends the chain.
        if (pendingPermissions.size() == 0) {
            return;
        }
        String permission = pendingPermissions.pop();
        // 处理特殊权限
        if (permission.equals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // The settings screen reports back through onActivityResult with code 200, which takes
            // the next entry once access is granted.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), PERMISSION_REQUEST_CODE_PENDING);
            return;
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A second entry is popped and dropped, and the single request below asks for both
            // read and write storage together.
            pendingPermissions.pop();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_PENDING);
            return;
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE_PENDING);
            return;
        } else if (permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            // Write-settings access cannot be granted from a runtime dialog, so a prompt is shown
            // with WriteSettingsPromptAction. That action takes over from here, and no request
            // code 200 is involved.
            PermissionCheckDialog permissionDialog = new PermissionCheckDialog();
            permissionDialog.setMessage("设置铃声需要允许修改系统配置");
            permissionDialog.callback = new WriteSettingsPromptAction(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
    }

    /**
     * Does nothing if the target is already current. Otherwise it hides from and either adds to
     * (tagged with its simple class name) on first use, or shows it again. The fragments stay
     * alive across switches.
     */
    public final void switchFragment(Fragment from, Fragment to) {
        if (currentFragment == to) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, where commit would throw.
            ft.hide(from).add(R.id.frameLayout, to, to.getClass().getSimpleName()).commitAllowingStateLoss();
        } else {
            ft.hide(from).show(to).commitAllowingStateLoss();
        }
        currentFragment = to;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设置状态栏透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The flags draw the layout under the status bar, and the transparent colour lets the
        // content show through it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The dialog must exist before any EventBus event or onSetOperation call reaches a
        // permission check.
        permissionDialog = new PermissionCheckDialog();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ringFragment = new RingFragment();
        // The ring fragment is the first screen, and the selectTab(3) call at the end of onCreate
        // highlights the matching tab.
        currentFragment = ringFragment;
        ft.add(R.id.frameLayout, ringFragment, ringFragment.getClass().getSimpleName()).commit();


        // When inner ads are allowed, the agreement dialog waits until the interstitial reports
        // error or success. Otherwise, it is shown at once.
        if (AppDataUtils.getAppConfig(this).canShowInnerAD()) {

            InterstitialAdDialog interstitialAdDialog = new InterstitialAdDialog(this);
            interstitialAdDialog.callback = new DownloadCallback() {
                @Override
                public void onPermissionsReady() {
                }

                @Override
                public void error() {
                    showAgreementDialog();
                }

                @Override
                public void success() {
                    showAgreementDialog();
                }
            };
            interstitialAdDialog.show();

        } else {
            showAgreementDialog();
        }

        // Requests user info with the stored token. UserInfoResponseListener handles the response.
        ServerApi.getUserInfo(AppDataUtils.getUserToken(this), new UserInfoResponseListener(this));

        startService(new Intent(this, PlayerService.class));
        // Posting to the view delays the touch setup until the control bar has been laid out.
        rl_controlContent.post(new MusicControlTouchSetup(this));
        IntentFilter playerIntentFilter = new IntentFilter();
        playerIntentFilter.addAction("MUSIC_AUTO_PLAYING");
        playerIntentFilter.addAction("MUSIC_AUTO_PAUSE");
        playerIntentFilter.addAction("MUSIC_AUTO_PLAY_ERROR");
        playerIntentFilter.addAction("MUSIC_AUTO_PLAY_NEW");//音频切换通知
        playerIntentFilter.addAction("MUSIC_CONTROL_PLAY_NEW");//音频播放模块切换通知
        playerIntentFilter.addAction("MUSIC_AUTO_MUSIC_COLLECT");//音频收藏或取消收藏
        playerReceiver = new PlayerReceiver();
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, such as those
        // sent by PlayerService.
        ContextCompat.registerReceiver(this, playerReceiver, playerIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The mini player stays hidden until refreshMusicControl shows it for the first track.
        rl_musicControl.setVisibility(View.GONE);

        AppDataUtils.listener = new AppDataUtils.Listener() {//为了在没播放的时候可被收藏控制
        };
        AppDataUtils.teenagerModeListener = new TeenagerModeCallback(this);
        // currentTab is still -1 here, so this first selection shows no interstitial.
        selectTab(3);
    }

    /**
     * The time of the last back press on the ring tab, in milliseconds. Zero means there has been
     * no press yet.
     */
    public long lastBackPressTime = 0;
    /**
     * Minus one means no tab has been selected yet. selectTab uses this to skip the ad on its
     * first call.
     */
    public int currentTab = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any other tab returns to the ring tab instead of leaving the app.
            if (currentFragment != ringFragment) {
                showRingTab();
                return true;
            }
            // 如果还在首页
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // A press at 10000 ms, with the last at 0, passes the 2000 ms test, so a toast is
                // shown and 10000 is stored. A second press at 11500 gives a 1500 ms gap and falls
                // through to finish.
                lastBackPressTime = System.currentTimeMillis();
                AppUtils.showToast(this, "再点一次退出应用");
                return true;
            }
            // 如果2秒内再次点返回键，则退出应用
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Play/pause updates the cover animation at once and then broadcasts the same choice to the
     * service. Next only broadcasts, and the new track arrives later through PlayerReceiver.
     */
    @OnClick({R.id.img_play, R.id.img_next, R.id.img_download})
    public void clickControl(View view) {
        switch (view.getId()) {
            case R.id.img_next:
                Intent music_go_next = new Intent();
                music_go_next.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                sendBroadcast(music_go_next);
                break;
            case R.id.img_play:
                Intent music_play = new Intent();
                // The choice is made from the local isPlaying flag, so it follows the last state
                // set by this activity or by the receiver.
                if (!isPlaying) {
                    music_play.setAction("MUSIC_CONTROL_PLAY");
                    this.startPlayback();
                } else {
                    music_play.setAction("MUSIC_CONTROL_PAUSE");
                    this.pausePlayback();
                }
                sendBroadcast(music_play);
                break;
            case R.id.img_download:
                // If the permission check fails, it has already opened the settings screen or the
                // runtime request. The user has to tap again once permission is granted.
                if (!checkStoragePermission()) {
                    return;
                }

                // The track is saved locally before the download is started, and the mine tab's
                // count is refreshed right away.
                AppDataUtils.saveMusic(this, currentMusic);
                if (myFragment != null) {
                    myFragment.updateDownloadCount();
                }
                // Operation type 5 and media type 2 are the fixed codes this button passes for the
                // current track.
                new InterstitialAdDialog(this).download(currentMusic.getId(), currentMusic.getAudioUrl(), 5, 2);
                break;
        }
    }

    /**
     * The home tab shows the same ring fragment as the ring tab but highlights index 0, which
     * gives a transparent bottom bar.
     */
    @OnClick(R.id.tv_home)
    public void clickHome(View view) {
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);
        selectTab(0);
    }

    @OnClick(R.id.tv_upload)
    public void clickUpload(View view) {
        if (categoryFragment == null) {
            categoryFragment = new CategoryMiddleFragment();
        }
        switchFragment(currentFragment, categoryFragment);
        selectTab(1);
    }

    /**
     * The game request is sent only when storage permission is already fully granted.
     */
    @OnClick(R.id.tv_game)
    public void clickGame(View view) {
        if (checkStoragePermission()) {
            ServerApi.postGame();
        }
    }

    @OnClick(R.id.tv_ring)
    public void clickRing(View view) {
        showRingTab();
    }

    @OnClick(R.id.tv_mine)
    public void clickMine(View view) {
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        switchFragment(currentFragment, myFragment);
        selectTab(4);
    }

    /**
     * An interstitial is shown only on a real tab change. The first call, or reselecting the same
     * tab, shows none.
     */
    public final void selectTab(int index) {


        // For example, going from tab 3 to tab 4 shows an ad, while tab 3 to tab 3 does not.
        if (currentTab != -1 && currentTab != index) {
            new InterstitialAdDialog(this).show();
        }
        currentTab = index;
        ll_bottom.setBackgroundColor(getResources().getColor(index == 4 || index == 3 ? R.color.white : R.color.black_color));

        // The final bar colour is transparent for index 0 and white for every other index,
        // whatever the line above set.
        if (index == 0) {
            ll_bottom.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Exactly one icon and label pair is selected, the one at index. An index outside 0 to 4
        // leaves none selected.
        for (int i = 0; i < imageViews.size(); i++) {
            textViews.get(i).setSelected(i == index);
            imageViews.get(i).setSelected(i == index);

        }
    }

    /*检查存储权限
     * */
    public final boolean checkStoragePermission() {
        // On Android 11 and later, the all-files settings screen is opened without a request code,
        // so no callback here reacts to its result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            return false;
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The result arrives as request code 100, which only shows a toast on denial.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                    , 100);
            return false;
        }
        return true;
    }

    /*检查修改系统设置权限，没有时弹出提示对话框
     * */
    public final boolean checkWriteSettings() {
        // Returns false and shows the prompt when the app may not modify system settings. The
        // caller then stops its operation.
        if (!Settings.System.canWrite(this)) {
            permissionDialog.setMessage("设置铃声需要允许修改系统配置");
            permissionDialog.callback = new WriteSettingsAction(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return false;
        }
        return true;
    }

    /*---------------------------------------权限申请------------------------------------------*/
    public PermissionCheckDialog permissionDialog;
    /**
     * Request code for a storage request that, once granted, goes on to the system-settings check.
     */
    private static final int PERMISSION_REQUEST_CODE_READ_EXTERNAL_STORAGE = 10001;
    /**
     * Shared by the runtime requests and the all-files settings screen in the pending chain.
     */
    private static final int PERMISSION_REQUEST_CODE_PENDING = 200;
    /**
     * Holds permission names and settings actions still to request. It is cleared and refilled
     * only by requestMissingPermissions.
     */
    public Stack<String> pendingPermissions = new Stack<>();

    /**
     * 检查所需权限，缺少时弹出权限申请对话框
     */
    public final boolean requestMissingPermissions() {
        // The stack is cleared first so that entries from an earlier run cannot be requested
        // again.
        pendingPermissions.clear();
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissions.add(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both storage permissions are listed when either one is missing.
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);
        }
        if (!Settings.System.canWrite(this)) {
            permissions.add(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }
        // Returns true only when nothing is missing. The callers then start their operation
        // directly.
        if (permissions.isEmpty()) {
            return true;
        }
        // The dialog lists every missing item. PermissionRequestConfirm receives the same list for
        // when the user confirms.
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(permissions);
        permissionRequestDialog.listener = new PermissionRequestConfirm(this, permissions);
        permissionRequestDialog.show(getSupportFragmentManager(), "PermissionRequestDialog");
        return false;

    }

    /**
     * The track shown in the mini player. It is replaced by PlayerReceiver and has its like flag
     * updated by collect events and broadcasts.
     */
    public MusicBean currentMusic;

    /**
     * Ring setting waits for every permission collected by requestMissingPermissions. The download
     * starts only if nothing is missing, and otherwise the permission dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SetRing event) {
        if (downloadHelper == null) {
            downloadHelper = new InterstitialAdDialog(this);
            downloadHelper.callback = new DownloadCallback() {
                @Override
                public void onPermissionsReady() {
                    // When the downloader reports that permissions are ready, they are checked
                    // again, and the last download is retried only if none are missing now.
                    if (requestMissingPermissions()) {
                        downloadHelper.retry();
                    }
                }

                @Override
                public void error() {

                }

                @Override
                public void success() {

                }
            };
        }
        if (requestMissingPermissions()) {
            // Type 7 is passed with media type 2, and every other type with media type 0.
            downloadHelper.download(event.id, event.audioUrl, event.type, event.type == 7 ? 2 : 0);
        }
    }

    /**
     * VIP operations download without any permission check in this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_FunFromVip event) {
        if (event == null) {
            return;
        }
        if (downloadHelper == null) {
            downloadHelper = new InterstitialAdDialog(this);
        }
        downloadHelper.download(event.id, event.path, event.operationType, event.mediaType);
    }


    /**
     * Rotation on the cover image. It is replaced on each start from a paused state and cancelled
     * on pause.
     */
    public RotateAnimation coverAnimation;
    /**
     * Local playing flag that drives the play button and the cover rotation.
     */
    public boolean isPlaying = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront event) {
        if (event == null) {
            return;
        }
        // Launcher type 3 closes the activity. Any other type shows an interstitial on return to
        // the foreground.
        if (event.launcherType != 3) {
            System.out.println("后台切换到前台展示插屏======");
            new InterstitialAdDialog(this).show();

        } else {
            finish();
        }
    }

    /**
     * Updates the like flag in three places: the ring lists (type 2 only), the mine tab's user
     * info, and the current track when the ids match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event) {
        if (ringFragment != null && event != null && event.type == 2) {
            // Only the child fragment for the visible pager page is looked up in the adapter
            // cache, so other pages keep their old flags.
            int currentItem = ringFragment.viewPager.getCurrentItem();
            RingChildFragment ringChildFragment = (RingChildFragment) ringFragment.pagerAdapter.fragmentCache.get(currentItem);
            if (ringChildFragment != null && ringChildFragment.adapter.data != null && event.type == 2) {
                for (int i = 0; i < ringChildFragment.adapter.data.size(); i++) {
                    // The first item whose id matches is updated, and the loop stops there. Later
                    // duplicates keep their old flag.
                    if (event.id.equals(ringChildFragment.adapter.data.get(i).getId())) {
                        ringChildFragment.adapter.data.get(i).setLike(event.isCollect);
                        break;
                    }
                }
            }
            if (ringFragment.recommendAdapter.data != null) {
                for (int i = 0; i < ringFragment.recommendAdapter.data.size(); i++) {
                    if (ringFragment.recommendAdapter.data.get(i).getId().equals(event.id)) {
                        ringFragment.recommendAdapter.data.get(i).setLike(event.isCollect);
                        break;
                    }
                }
            }
        }
        // 更新用户收藏信息

        if (myFragment != null) {
            // The mine tab is refreshed from the server rather than being edited locally.
            ServerApi.getUserInfo(MyApplication.getUserToken(), new MyFragmentUserInfoListener(myFragment));
        }
        // 更新当前播放音乐信息
        if (currentMusic != null && currentMusic.getId().equals(event.id)) {
            currentMusic.setLike(event.isCollect);
        }
    }

    /**
     * Turns PlayerService broadcasts into mini player updates. It runs on the main thread because
     * it is registered without a handler.
     */
    public class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Progress and duration are read from the extras, but only the playing state is
            // applied to the view.
            if ("MUSIC_AUTO_PLAYING".equals(action)) {
                int progress = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int duration = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");
                startPlayback();

            } else if ("MUSIC_AUTO_PAUSE".equals(action)) {
                pausePlayback();

            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) {
                String errorMessage = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                if (!TextUtils.isEmpty(errorMessage)) {
                    AppUtils.showToast(context, errorMessage);
                }

            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) {
                // A new track from either auto-advance or the control bar replaces currentMusic
                // and redraws the bar.
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicControl(MainActivity.this);

            } else if ("MUSIC_CONTROL_PLAY_NEW".equals(action)) {
                currentMusic = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                refreshMusicControl(MainActivity.this);

            } else if ("MUSIC_AUTO_MUSIC_COLLECT".equals(action)) {

                // A collect change copies only the like flag, and only when a current track
                // exists.
                if (currentMusic != null) {
                    MusicBean music = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                    currentMusic.setLike(music.isLike());
                }
            }
        }
    }

    /**
     * Kept in this field so that onDestroy can unregister it.
     */
    public PlayerReceiver playerReceiver;

    public static void refreshMusicControl(MainActivity activity) {
        // Clearing the flag means the next startPlayback builds a new rotation for the new track.
        activity.isPlaying = false;

        if (activity.currentMusic != null) {
            if (!TextUtils.isEmpty(activity.currentMusic.getMuTitle())) {
                // The name shows title and singer joined by a hyphen, for example "Song-Singer".
                // With an empty title, the previous text stays.
                activity.tv_musicName.setText(activity.currentMusic.getMuTitle() + "-" + activity.currentMusic.getSigner());
            }
            if (!TextUtils.isEmpty(activity.currentMusic.getMuImg())) {
                AppUtils.loadImage(activity, activity.currentMusic.getMuImg(), activity.img_cover);
            } else {
                activity.img_cover.setImageResource(R.drawable.ic_music_cover_oval_default);
            }
        }
        // The bar is made visible even when currentMusic is null.
        activity.rl_musicControl.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停动画
     */
    public final void pausePlayback() {
        // Cancelling only while playing avoids touching an animation that is already stopped or
        // was never created.
        if (isPlaying && coverAnimation != null) {
            coverAnimation.cancel();

        }
        isPlaying = false;
        // The play button is selected while paused, which is the reverse of isPlaying.
        img_play.setSelected(!isPlaying);
    }

    /*开始动画
     * */
    public final void startPlayback() {
        // The control content is made visible on the first start if it was hidden.
        if (rl_controlContent.getVisibility() == View.GONE) {
            rl_controlContent.setVisibility(View.VISIBLE);
        }
        if (!isPlaying) {
            // Turns 36000 degrees, which is 100 turns, over 300000 ms, about one turn every 3
            // seconds around the image centre, and repeats without end.
            coverAnimation = new RotateAnimation(0, 100 * 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f);
            coverAnimation.setFillAfter(true);
            coverAnimation.setDuration(5 * 60 * 1000);
            coverAnimation.setRepeatCount(Animation.INFINITE);
            img_cover.startAnimation(coverAnimation);
        }
        isPlaying = true;
        // Deselected while playing, selected while paused, matching pausePlayback.
        img_play.setSelected(!isPlaying);
    }

    /**
     * Shows the agreement dialog only while the stored agreement flag is unset.
     */
    public void showAgreementDialog() {

        if (!AppDataUtils.isAgreed(this)) {
            ConfirmDialog message = new ConfirmDialog(this);
            message.title = getResources().getString(R.string.app_name);
            message.buttonStyle = ConfirmDialog.ButtonStyle.WhiteBgAndBlueBt;
            message.build();
            message.privacyText = AppUtils.getPrivacyText(MyApplication.getInstance());
            message.agreementText = AppUtils.getUserAgreementText(MyApplication.getInstance());
            message.callback = new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onAgree() {
                    // 保存用户状态
                    SharedPreferences preferences = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
                    // The flag is written to the "JUZHEN_WALLPAPER_NEW_DATA" preferences under
                    // "agree".
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("agree", true);
                    // commit writes synchronously, so the flag is stored before the ad is shown.
                    edit.commit();
                    if (AppDataUtils.getAppConfig(MainActivity.this).canShowInnerAD()) {
                        new InterstitialAdDialog(MainActivity.this).show();
                    }
                }

                @Override
                public void onRefuse() {
                    // Refusing also shows the interstitial when inner ads are allowed, and it
                    // leaves the agreement flag unset.
                    if (AppDataUtils.getAppConfig(MainActivity.this).canShowInnerAD()) {
                        new InterstitialAdDialog(MainActivity.this).show();
                    }
                }
            };
            message.show();
        }
    }

    /**
     * A finished download refreshes the count on the mine tab if that tab has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_Download event) {
        if (myFragment != null) {
            myFragment.updateDownloadCount();
        }
    }

    /**
     * Reloads the mine tab's ring list only if the tab has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails event) {
        if (myFragment != null) {
            myFragment.loadRingList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Creates the ring fragment if needed and highlights tab 3. Used by the ring tab and the back
     * key.
     */
    public final void showRingTab() {
        if (ringFragment == null) {
            ringFragment = new RingFragment();
        }
        switchFragment(currentFragment, ringFragment);
        selectTab(3);
    }

    /**
     * Code 1000 handles a picked video for upload, code 2002 resumes the downloader, and code 200
     * continues the pending permission chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // Only the first cursor row is read. A null cursor skips both the size check and
                // the upload.
                Uri selectedVideo = data.getData();
                // 使用ContentResolver查询所选视频的详细信息
                Cursor cursor = getContentResolver().query(selectedVideo, null, null, null, null);
                String videoPath = null;
                long duration = 0;
                long size = 0;
                int videoId = 0;
                String title = null;
                String imagePath = null;
                int imageId = 0;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        // imagePath and imageId read the same DATA and _ID columns as videoPath
                        // and videoId.
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        System.out.println("选取文件videoId" + "\t" + videoId);
                        System.out.println("选取文件title" + "\t" + title);
                        System.out.println("选取文件videoPath" + "\t" + videoPath);
                        System.out.println("选取文件size" + "\t" + size);
                        System.out.println("选取文件duration" + "\t" + duration);
                        System.out.println("选取文件imagePath" + "\t" + imagePath);
                        System.out.println("选取文件imageId" + "\t" + imageId);
                    }
                    cursor.close();
                    // The limit is 10 * 1024 * 1024 = 10485760 bytes, so a file of 10485761 bytes
                    // is rejected with a toast.
                    if (size > 10 * 1024 * 1024) {
                        AppUtils.showToast(this, "上传视频文件不能超过10M");
                        return;
                    }
                    if (!TextUtils.isEmpty(videoPath)) {
                        File file = new File(videoPath);
                        // A duration of zero sends 1 as the first argument, and any other duration
                        // sends 0.
                        ServerApi.uploadFile(duration == 0 ? 1 : 0, file, new UploadResultListener(MainActivity.this));

                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2002) {
            // Code 2002 resumes the downloader's paused operation, if one exists.
            if (downloadHelper != null) {
                downloadHelper.continueOperation();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_PENDING
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // Back from the all-files access screen with access granted: the next pending entry
            // follows.
            handlePendingPermission();
        }
    }
}
