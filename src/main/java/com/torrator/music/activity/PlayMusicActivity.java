/*
 * Shows the now-playing screen for one MusicBean and drives playback only through broadcasts:
 * button clicks send MUSIC_CONTROL_ actions, and PlayerReceiver turns MUSIC_AUTO_ actions into
 * seek bar, time, track and animation updates. The playing flag is state shared by play(),
 * pause(), refreshUi() and the receiver, so the disc animations start or stop only on a real
 * change. Download and share first pass checkStoragePermission. The downloader's permission
 * callback goes through hasAllPermissions, a pending-permission stack and requestNextPermission,
 * whose results come back through onRequestPermissionsResult and onActivityResult. The static
 * start() stores the play list in shared preferences before opening the screen.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.bean.AudioHistoryData;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.dialog.PermissionCheckDialog;
import com.torrator.music.dialog.PermissionRequestDialog;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import util.ScreenUtils;
import app.callback.MusicLikeResponseListener;
import app.callback.PlayMusicCoverRunnable;
import app.callback.PlayMusicFileAccessListener;
import app.callback.PlayMusicPermissionGrant;
import app.callback.PlayMusicPermissionListener;
import app.callback.PlayMusicSeekBarListener;
import app.callback.PlayMusicWriteSettingsListener;
import app.callback.WriteSettingsPermissionGrant;
import ads.InterstitialAdDialog;
import app.util.AppUtils;
import app.dialog.RingListPopup;
import app.dialog.SetRingMoreTipDialog;
import app.dialog.JoinRingListDialog;
import app.ui.callback.listener.DownloadCallback;
import app.data.AppDataUtils;

public class PlayMusicActivity extends AppCompatActivity {
    @BindView(R.id.img_cover)
    public ImageView img_cover;

    @BindView(R.id.title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;
    @BindView(R.id.tv_author)
    public TextView tv_author;
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tv_currentTime)
    public TextView tv_currentTime;
    @BindView(R.id.tv_totalTime)
    public TextView tv_totalTime;
    @BindView(R.id.img_collect)
    public ImageView img_collect;
    @BindView(R.id.img_loop)
    public ImageView img_loop;
    @BindView(R.id.img_play)
    public ImageView img_play;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;
    @BindView(R.id.img_read)
    public ImageView img_read;
    /**
     * Read from the isFromControl extra; when true, onCreate skips the PLAY_NEW broadcast, so the
     * track already playing is kept.
     */
    public boolean fromControl = false;
    /**
     * Registered in onCreate for the five MUSIC_AUTO_ actions and unregistered in onDestroy.
     */
    public PlayerReceiver playerReceiver;
    public int counter = 0;
    /**
     * Whether this screen shows the playing state. play() and pause() only animate when it
     * changes, and refreshUi() resets it to false for each new track.
     */
    public boolean playing = false;
    public MusicBean musicBean;
    /**
     * Last position the user dragged the seek bar to.
     */
    public int progress;
    /**
     * Parallel to loopIcons: the value at loopIndex is sent as MUSIC_PARAMS_LOOP_TYPE, while the
     * drawable at the same index is shown on img_loop.
     */
    public ArrayList<Integer> loopModes = new ArrayList<>(Arrays.asList(0, 1, 2));
    public ArrayList<Integer> loopIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_player_loop_bt_list_type, R.drawable.ic_player_loop_bt_single_type, R.drawable.ic_player_loop_bt_random_type));
    /**
     * Replaced by a new instance on every click in clickView; onActivityResult calls
     * continueOperation on whichever instance is current.
     */
    public InterstitialAdDialog downloader;
    /**
     * Starts at 0, so the first loop click moves to index 1.
     */
    public int loopIndex = 0;
    /**
     * Set when the knock button opens the dialog; refreshUi hands each new track to it.
     */
    public JoinRingListDialog knockHelper;
    /**
     * One shared dialog, created in onCreate and reused by checkStoragePermission and the 10001
     * result, with a new message and callback each time.
     */
    public PermissionCheckDialog permissionDialog;
    /**
     * Set when the menu button opens the popup; refreshUi passes each new track to it.
     */
    public RingListPopup menuDialog;
    public RotateAnimation coverAnimation;
    /**
     * Consumed top first by requestNextPermission, one entry per call; hasAllPermissions empties
     * it before each check.
     */
    public Stack<String> pendingPermissions = new Stack<>();

    @OnClick({R.id.img_next, R.id.img_front, R.id.img_download, R.id.tv_setRing, R.id.img_back, R.id.img_loop, R.id.img_share, R.id.img_play, R.id.img_collect, R.id.img_knock, R.id.img_menu})
    public void clickView(View view) {
        // A fresh downloader is built on each click, whatever the button; only the download and
        // share cases use it here.
        downloader = new InterstitialAdDialog(this);
        downloader.callback = new DownloadCallback() {
            @Override
            public void onPermissionsReady() {
                // retry() runs only once every permission in hasAllPermissions is granted.
                // Otherwise that method has already shown the request dialog.
                if (!hasAllPermissions(PlayMusicActivity.this))
                    return;
                downloader.retry();
            }

            @Override
            public void success() {

            }

            @Override
            public void error() {

            }
        };
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_setRing:
                new SetRingMoreTipDialog(PlayMusicActivity.this, new MoreTipListener(this));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_menu:
                menuDialog = new RingListPopup(this, cl_content, musicBean, new PlaybackCallback(this));
                break;
            case R.id.img_collect:
                // Sends the opposite of the current like state. img_collect is not changed here;
                // the response listener handles the result.
                ServerApi.addOperation(musicBean, !musicBean.isLike(), 2, new MusicLikeResponseListener(PlayMusicActivity.this));
                break;
            case R.id.img_knock:
                knockHelper = new JoinRingListDialog(this, musicBean);
                break;
            case R.id.img_download:

                // When access is missing, checkStoragePermission has already shown its dialog, so
                // the click ends without saving or downloading.
                if (!checkStoragePermission()) {
                    return;
                }
                // The track is recorded before the download starts; the share case below skips
                // this step.
                AppDataUtils.saveMusic(PlayMusicActivity.this, musicBean);
                downloader.download(musicBean.getId(), musicBean.getAudioUrl(), 5, 2);
                break;
            case R.id.img_share:
                if (!checkStoragePermission()) {
                    return;
                }
                downloader.download(musicBean.getId(), musicBean.getAudioUrl(), 9, 2);
                break;
            case R.id.img_next:
                // Next and previous only ask for a track change; the screen updates when
                // MUSIC_AUTO_PLAY_NEW arrives.
                intent = new Intent();
                intent.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                sendBroadcast(intent);

                break;
            case R.id.img_front:
                intent = new Intent();
                intent.setAction("MUSIC_CONTROL_PLAY_GO_FRONT");
                sendBroadcast(intent);

                break;
            case R.id.img_loop:
                // Cycles through the three modes. From index 2 a click gives 3, which equals the
                // list size, so it wraps to 0 and mode 0 is broadcast with the first icon.
                loopIndex++;
                if (loopIndex == loopModes.size()) {
                    loopIndex = 0;
                }
                img_loop.setImageResource(loopIcons.get(loopIndex));

                intent = new Intent();
                intent.setAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
                intent.putExtra("MUSIC_PARAMS_LOOP_TYPE", loopModes.get(loopIndex));
                sendBroadcast(intent);

                break;
            case R.id.img_play:
                intent = new Intent();
                // The local state flips before the broadcast goes out, so the button and
                // animations respond at once. The later MUSIC_AUTO_ broadcasts call the same
                // methods, which then start or stop nothing because the state already matches.
                if (playing) {
                    intent.setAction("MUSIC_CONTROL_PAUSE");
                    pause();
                } else {
                    intent.setAction("MUSIC_CONTROL_PLAY");
                    play();
                }
                sendBroadcast(intent);
                break;
        }
    }

    /**
     * Returns true only when storage access is in place. On Android 11 and later, all-files access
     * is checked first; then, on every version, both runtime storage permissions are checked. At
     * the first missing one it shows permissionDialog with a matching callback and returns false,
     * so the caller stops.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");
            permissionDialog.callback = new PlayMusicFileAccessListener(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return false;
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");
            permissionDialog.callback = new PlayMusicPermissionGrant(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2002 resumes the operation on the current downloader; a null downloader means no
        // click has created one yet.
        if (requestCode == 2002) {
            if (downloader != null) {
                downloader.continueOperation();
            }
        } else if (requestCode == 200 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // Back from the all-files access screen with access granted: the next pending
            // permission follows, as after a grant under code 200 in onRequestPermissionsResult.
            requestNextPermission();
        }

    }

    /**
     * Pivot of the img_read rotation in dp, converted to pixels in play() and pause().
     */
    static final float RECT_SIZE = 126F;
    static final float RADIUS_SIZE = 30F;
    /**
     * Angles in degrees for the img_read swing: play() turns from end to start, and pause() turns
     * from start back to end.
     */
    static final float start = 20F;
    static final float end = 0F;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar, which is then made transparent; the action
        // bar is hidden so the layout fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_player);
        // Views must be bound before the receiver is registered and before refreshUi, which writes
        // to them.
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_AUTO_PLAYING");
        filter.addAction("MUSIC_AUTO_PLAY_NEW");
        filter.addAction("MUSIC_AUTO_PLAY_ERROR");
        filter.addAction("MUSIC_AUTO_PAUSE");
        filter.addAction("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN");
        playerReceiver = new PlayerReceiver();
        // Not exported, so other apps cannot deliver broadcasts to this receiver.
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        permissionDialog = new PermissionCheckDialog();

        // A marquee scrolls only while the TextView has focus or is selected, so focus is
        // requested right after setting it.
        tv_title.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        tv_title.requestFocus();
        // Without extras, musicBean stays null, the views keep their layout text, and the PLAY_NEW
        // broadcast below carries a null track.
        if (getIntent().getExtras() != null) {
            musicBean = (MusicBean) getIntent().getExtras().get("data");
            fromControl = getIntent().getExtras().getBoolean("isFromControl", false);
            refreshUi();
        }
        // Posted to the cover view, so the runnable runs on the UI thread after onCreate returns.
        img_cover.post(new PlayMusicCoverRunnable(this));

        //歌曲进度拖动的监听
        seekBar.setOnSeekBarChangeListener(new PlayMusicSeekBarListener(this));
        // A normal launch, such as one from start(), which never sets isFromControl, asks for this
        // track to be played.
        if (!fromControl) {
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", musicBean);
            sendBroadcast(intent);
        }
    }

    /**
     * Pushes the current musicBean into the open knock dialog and menu popup, then into the views.
     * An empty title, author or description leaves the previous text in place. The title is set
     * only when it differs, so an unchanged title keeps its marquee running.
     */
    public final void refreshUi() {
        if (knockHelper != null) {
            knockHelper.music = musicBean;
        }
        if (menuDialog != null) {
            menuDialog.setMusic(musicBean);
        }
        // Reset so that the next MUSIC_AUTO_PLAYING runs play() in full and restarts both
        // animations for the new track.
        playing = false;
        if (musicBean != null) {
            if (!TextUtils.isEmpty(musicBean.getMuTitle()) && !tv_title.getText().equals(musicBean.getMuTitle())) {
                tv_title.setText(musicBean.getMuTitle());
            }
            if (!TextUtils.isEmpty(musicBean.getSigner())) {
                tv_author.setText("--" + musicBean.getSigner());
            }
            if (!TextUtils.isEmpty(musicBean.getMuDesc())) {
                tv_desc.setText(musicBean.getMuDesc());
            }
            img_collect.setSelected(musicBean.isLike());
            AppUtils.loadCover(this, musicBean.getMuImg(), img_cover);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; without it the receiver would outlive the
        // activity and be reported as leaked.
        if (playerReceiver != null) {
            this.unregisterReceiver(playerReceiver);
        }

    }

    /**
     * Runs on the main thread, as receivers registered without a handler do, so it can touch views
     * directly.
     */
    public class PlayerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both extras are read as boxed longs and passed to onCountDown, with the remaining
            // value first.
            if ("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN".equals(action)) {
                Bundle bundleExtras = intent.getExtras();
                long seconds = (long) bundleExtras.get("MUSIC_PARAMS_AUTO_CLOSE");
                long countDownTime = (long) bundleExtras.get("MUSIC_PARAMS_AUTO_CLOSE_TIME");
                PlayMusicActivity.this.onCountDown(seconds, countDownTime);
            } else if ("MUSIC_AUTO_PLAYING".equals(action)) {
                Bundle bundleExtras = intent.getExtras();
                int currentProgress = bundleExtras.getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int currentDuration = bundleExtras.getInt("MUSIC_PARAMS_CURRENT_DURATION");
                // The maximum is set first because a SeekBar clamps progress to its current max.
                // With an old max of 100, a progress of 150000 would stay at 100.
                seekBar.setMax(currentDuration);
                seekBar.setProgress(currentProgress);

                //实时更新已播放时间和总时长
                tv_currentTime.setText(AppDataUtils.formatTime(currentProgress));
                tv_totalTime.setText(AppDataUtils.formatTime(currentDuration));
                // Each progress tick calls play(). Only the first tick after a pause or a new
                // track starts the animations; the rest just keep playing true.
                play();
            } else if ("MUSIC_AUTO_PAUSE".equals(action)) {
                pause();
            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) {
                //服务返回播放异常提示
                Bundle bundleExtras = intent.getExtras();
                // An empty or missing message shows no toast.
                String errorMsg = (String) bundleExtras.get("MUSIC_PARAMS_ERROR_MESSAGE");
                if (!TextUtils.isEmpty(errorMsg)) {
                    AppUtils.showToast(context, errorMsg);
                }
            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) {
                Bundle bundleExtras = intent.getExtras();
                // The new track replaces musicBean, and refreshUi redraws the views and resets
                // playing.
                musicBean = (MusicBean) bundleExtras.get("MUSIC_PARAMS_CURRENT_DATA");
                refreshUi();
            }
        }
    }

    /**
     * 自动关闭倒计时回调
     */
    public void onCountDown(long seconds, long time) {
    }

    /**
     * Only when the screen was playing, it swings img_read back from 20 to 0 degrees over one
     * second and stops the cover spin. Either way, it ends paused with img_play selected.
     */
    public final void pause() {
        if (playing) {
            RotateAnimation animation = new RotateAnimation(start, end, Animation.ABSOLUTE, ScreenUtils.dp2px(PlayMusicActivity.this, RECT_SIZE), Animation.ABSOLUTE, ScreenUtils.dp2px(PlayMusicActivity.this, RADIUS_SIZE));
            animation.setDuration(1000);
            animation.setFillAfter(true);
            img_read.startAnimation(animation);
            if (coverAnimation != null) {
                coverAnimation.cancel();
            }
        }
        playing = false;
        img_play.setSelected(!playing);
    }

    /**
     * When not already playing, it swings img_read from 0 to 20 degrees and starts the cover spin.
     * img_play ends unselected, so its selected state means paused.
     */
    public final void play() {
        if (!playing) {
            RotateAnimation animation = new RotateAnimation(end, start, Animation.ABSOLUTE, ScreenUtils.dp2px(PlayMusicActivity.this, RECT_SIZE), Animation.ABSOLUTE, ScreenUtils.dp2px(PlayMusicActivity.this, RADIUS_SIZE));
            animation.setDuration(1000);
            animation.setFillAfter(true);
            img_read.startAnimation(animation);
            // 36000 degrees over ten minutes is 100 turns in 600 seconds, one turn every 6
            // seconds, about the view's centre; the infinite repeat keeps it spinning past ten
            // minutes.
            coverAnimation = new RotateAnimation(end, 360.0f * 100, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            coverAnimation.setFillAfter(true);
            coverAnimation.setDuration(1000 * 60 * 10);
            coverAnimation.setRepeatCount(Animation.INFINITE);
            img_cover.startAnimation(coverAnimation);
        }
        playing = true;
        img_play.setSelected(!playing);
    }

    /**
     * Code 100 only reports a denial. Code 200 continues the pending chain on a grant. Code 10001
     * moves on to the write-settings dialog when that access is still missing. An empty
     * permissions array, as after a cancelled request, is treated like a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("PlayerLog", "onRequestPermissionsResult: " + requestCode);

        switch (requestCode) {
            case 100:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PlayMusicActivity.this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 200:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PlayMusicActivity.this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    requestNextPermission();
                }
                break;
            case 10001:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(PlayMusicActivity.this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else if (!Settings.System.canWrite(PlayMusicActivity.this)) {
                    permissionDialog.setMessage("设置铃声需要允许修改系统配置");
                    permissionDialog.callback = new PlayMusicWriteSettingsListener(this);
                    permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
                }
                break;
        }
    }

    /**
     * Takes one entry off pendingPermissions and starts its request. A result under code 200 calls
     * this again, so the stack is worked through one entry at a time. An empty stack ends the
     * chain, and an entry matching no branch is dropped without a request.
     */
    public final void requestNextPermission() {
        if (pendingPermissions.size() == 0) {
            return;
        }
        String permission = pendingPermissions.pop();
        // All-files access is a settings screen rather than a runtime permission, so it is opened
        // for a result. If access is already granted, nothing starts and the chain stops here.
        if (permission.equals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // The result of this screen comes to onActivityResult under code 200, which goes on
                // to the next pending permission once access is granted.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 200);
            }
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Discards the next entry as well, since both storage permissions are asked for in one
            // request.
            pendingPermissions.pop();
            ActivityCompat.requestPermissions(PlayMusicActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(PlayMusicActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 200);
        } else if (permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            // A separate dialog instance with its own callback, not the shared permissionDialog
            // field.
            PermissionCheckDialog permissionDialog = new PermissionCheckDialog();
            permissionDialog.setMessage("设置铃声需要允许修改系统配置");
            permissionDialog.callback = new WriteSettingsPermissionGrant(this);
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
        }
    }

    /**
     * Clears the pending stack, collects every missing access into a list, and returns true only
     * when the list is empty. Otherwise it shows a PermissionRequestDialog whose listener holds
     * the list, and returns false. For example, on Android 11 or later with everything granted but
     * CALL_PHONE, the list is just CALL_PHONE and the dialog opens.
     */
    public static boolean hasAllPermissions(PlayMusicActivity activity) {
        activity.pendingPermissions.clear();
        ArrayList<String> permission = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                permission.add(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            }
        }
        // A missing read or a missing write permission adds both, as a pair, read first.
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.CALL_PHONE);
        }
        if (!Settings.System.canWrite(activity)) {
            permission.add(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }
        if (permission.isEmpty()) {
            return true;
        }

        PermissionRequestDialog requestDialog = new PermissionRequestDialog(permission);
        requestDialog.listener = new PlayMusicPermissionListener(activity, permission);
        requestDialog.show(activity.getSupportFragmentManager(), "PermissionRequestDialog");
        return false;
    }

    /**
     * The ring-list popup's listener; MusicItemClickListener plays the picked track through it.
     */
    public static class PlaybackCallback implements RingListPopup.RingListPopupListener {
        public final PlayMusicActivity activity;

        public PlaybackCallback(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The set-ring dialog's listener; TipSureListener applies the chosen type through it.
     */
    public static class MoreTipListener implements SetRingMoreTipDialog.SetRingMoreTipListener {
        public final PlayMusicActivity activity;

        public MoreTipListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Stores the play list, then opens the player for bean. No isFromControl extra is set, so
     * onCreate broadcasts PLAY_NEW.
     */
    public static void start(final Context context, MusicBean bean, ArrayList<MusicBean> list) {
        AudioHistoryData historyData = new AudioHistoryData();
        historyData.list = list;
        final SharedPreferences database = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // commit writes synchronously, so the list is saved before startActivity is called.
        database.edit()
                .putString("audioPlayList", AppUtils.toJson(historyData))
                .commit();
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

}
