/*
 * Drives ringtone features the way a user would: from HomeSplashActivity into MainActivity,
 * through the first tab's RingChildFragment rows, PlayMusicActivity, MyCollectActivity and
 * PlayerService, all against TestEnv's local backend. startMain runs the splash, optionally marks
 * the token paid, then waits until MainActivity has fetched a fresh user. Started activities are
 * not launched by Robolectric, so helpers build each next screen from the intent the previous one
 * started. Network answers arrive asynchronously, so most checks poll with TestEnv.waitFor, and
 * helpers idle the main looper where a click posts work.
 */
package com.torrator.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.activity.HomeSplashActivity;
import com.torrator.music.activity.MyCollectActivity;
import com.torrator.music.activity.PlayMusicActivity;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.fragment.MyCollectRingFragment;
import com.torrator.music.fragment.RingChildFragment;
import com.torrator.music.net.ServerApi;
import com.torrator.music.service.PlayerService;
import com.txj.airs.ring.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import ads.InterstitialAdDialog;
import app.data.AppDataUtils;
import app.ui.callback.UserInfoResponseListener;
import lib.app.core.data.CacheCleaner;

/** The ringtone jobs, each from the screen a user starts it on, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class RingJobsTest {
    /**
     * Used for preferences, granted permissions, the content resolver and the external files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        // The host's media player: every source plays for ten minutes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @Test
    public void browseCategoryRefreshesAndLoadsMoreToTheLastPage() throws Exception {
        MainActivity main = startMain(false);
        // Expects 11 category tabs built from the backend's answer.
        assertEquals(11, main.ringFragment.tabLayout.getTabCount());
        // The pager's cache holds the created pages; index 0 is the first tab, whose first page is
        // requested on start.
        RingChildFragment hot = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        // The first page holds 10 rings; scrolling to the last row asks for the next page.
        TestEnv.waitFor(() -> hot.adapter.data.size() == 10);
        hot.recyclerView.scrollToPosition(hot.adapter.getItemCount() - 1);
        // The second page adds only 2, so 12 in all, and a short page turns load-more off as the
        // end of the list.
        TestEnv.waitFor(() -> hot.adapter.data.size() == 12);
        assertFalse(hot.adapter.loadMoreEnabled);
        // The refresh listener is private, so reflection fires it the way a pull gesture would,
        // without simulating touch.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(hot.swipeRefreshLayout)).onRefresh();
        // A refresh reloads the first page, so the list drops back to 10 and load-more is enabled
        // again.
        TestEnv.waitFor(() -> hot.adapter.loadMoreEnabled);
        assertEquals(10, hot.adapter.data.size());
    }

    @Test
    public void recommendStripOpensThePlayerOnTheStrip() throws Exception {
        MainActivity main = startMain(false);
        // The recommend strip fills with 5 rings.
        TestEnv.waitFor(() -> main.ringFragment.recommendAdapter.data.size() == 5);
        click(main.ringFragment.rv_recommend, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), next.getComponent().getClassName());
        // The player is opened on the clicked strip item, passed as a serialized MusicBean.
        assertEquals(main.ringFragment.recommendAdapter.data.get(1).getId(), ((MusicBean) next.getSerializableExtra("data")).getId());
        // Counts "id" keys in the stored playlist JSON: splitting on the key yields one more piece
        // than matches, so 5 ids give 6 pieces and 5; an empty string gives 1 piece and 0.
        assertEquals(5, app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("audioPlayList", "").split("\"id\"").length - 1);
    }

    @Test
    public void playerAndMiniBarDriveThePlayerService() throws Exception {
        // Sources finish preparing when the test says so (the screen's start drains the looper), and frames follow the
        // clock: otherwise the endless cover spin runs the clock ahead by the length of a spin.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, -1));
        MainActivity main = startMain(false);
        // Paused after startMain so the main screen's own start can still run frames.
        ShadowChoreographer.setPaused(true);
        // MainActivity started the service; only its onCreate runs here, and the test then owns
        // this instance.
        PlayerService service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().get();
        PlayMusicActivity player = openPlayerFromRow(main, 0);
        MusicBean first = player.musicBean;
        // Each track needs its own prepared call; without it the player would wait in PREPARING
        // and never play.
        prepared(service);
        TestEnv.waitFor(() -> service.player.isPlaying() && player.playing);
        assertEquals(first.getMuTitle(), player.tv_title.getText().toString());
        // A tap at half the bar's width should seek to about 300,000 ms of the 600,000 ms track;
        // the check below allows a margin down to 250,000.
        tap(player.seekBar, player.seekBar.getWidth() / 2f);
        TestEnv.waitFor(() -> service.player.getCurrentPosition() >= 250_000);

        player.findViewById(R.id.img_next).performClick();
        prepared(service);
        // The next track plays once prepared and differs from the first by id.
        TestEnv.waitFor(() -> player.playing && !first.getId().equals(player.musicBean.getId()));
        MusicBean second = service.currentMusic;
        assertEquals(second.getMuTitle(), player.tv_title.getText().toString());
        player.findViewById(R.id.img_play).performClick();
        TestEnv.waitFor(() -> !service.player.isPlaying());
        // In this screen a selected play button marks the paused state.
        assertTrue(player.img_play.isSelected());

        // The mini bar shows the track, resumes it, and a tap opens the player without restarting it.
        assertEquals(View.VISIBLE, main.rl_musicControl.getVisibility());
        // The mini bar shows title and singer joined by a hyphen.
        assertEquals(second.getMuTitle() + "-" + second.getSigner(), main.tv_musicName.getText().toString());
        main.img_play.performClick();
        TestEnv.waitFor(() -> service.player.isPlaying() && !main.img_play.isSelected());
        // A tap near the left edge of the bar's content opens the player.
        tap(main.rl_controlContent, 10);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), open.getComponent().getClassName());
        // The extra tells the player it came from the mini bar.
        assertTrue(open.getBooleanExtra("isFromControl", false));
    }

    @Test
    public void likeInThePlayerJoinsMyCollection() throws Exception {
        MainActivity main = startMain(false);
        PlayMusicActivity player = openPlayerFromRow(main, 2);
        player.findViewById(R.id.img_collect).performClick();
        // The collect button turns selected once the like is accepted.
        TestEnv.waitFor(() -> player.img_collect.isSelected());
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(main, MyCollectActivity.class).putExtra("index", 0).putExtra("isFromHistory", false)).setup().get();
        MyCollectRingFragment rings = (MyCollectRingFragment) collect.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCollectRingFragment).findFirst().get();
        // Only the liked ring is in the collection.
        assertEquals(1, rings.adapter.musicList.size());
        assertEquals(player.musicBean.getId(), rings.adapter.musicList.get(0).getId());
        // Asked again for its first page, or with that page's view built anew, the pager keeps the rings.
        assertTrue(collect.adapter.getItem(0) == rings);
        // Detach and attach rebuild the page's view while keeping the fragment instance, which
        // must keep its loaded list.
        collect.getSupportFragmentManager().beginTransaction().detach(rings).commitNow();
        collect.getSupportFragmentManager().beginTransaction().attach(rings).commitNow();
        assertEquals(1, rings.adapter.musicList.size());
    }

    @Test
    public void teenagerModesFirstTabListsItsOwnRings() throws Exception {
        // Sets the stored flag before MainActivity starts, so the first tab is built in that mode.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putBoolean("isOpen", true).commit();
        MainActivity main = startMain(false);
        RingChildFragment first = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        TestEnv.waitFor(() -> first.adapter != null && first.adapter.data.size() > 0);
        // 搞笑来电 and 缺氧 are the backend's two rings of type 2
        assertEquals("m2", first.adapter.data.get(0).getId());
        // The tab shows exactly those two rings.
        assertEquals(2, first.adapter.data.size());
    }

    @Test
    public void scrollingWhileAPullToRefreshIsOutKeepsTheList() throws Exception {
        MainActivity main = startMain(false);
        RingChildFragment hot = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        TestEnv.waitFor(() -> hot.adapter.data.size() == 10);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(hot.swipeRefreshLayout)).onRefresh();
        // the user scrolls on before the answer is in
        hot.recyclerView.scrollBy(0, 3000);
        // Once the answer is in, the list is again the 10 rings of the first page.
        TestEnv.waitFor(() -> hot.adapter.data.size() == 10);
    }

    @Test
    public void setAsRingtoneNotificationAndAlarmPointTheSystemSoundsAtTheDownload() throws Exception {
        // startMain(true) makes the user a member, so setting a ring passes the membership gate.
        grantEverything();
        MainActivity main = startMain(true);
        PlayMusicActivity player = openPlayerFromRow(main, 0);
        // Dialog positions 0, 1 and 2 map to these three system sound types in order.
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int position = 0; position < 3; position++) {
            chooseSetRing(player, position);
            int type = types[position];
            // Each choice is waited on before the next, so the three sets run one after another.
            TestEnv.waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, type) != null);
        }
        File file = new File(app.getExternalFilesDir(null), player.musicBean.getId() + ".wav");
        assertTrue(file.length() > 0);
        // One MediaStore insert per set, each naming the same downloaded file.
        assertEquals(3, shadowOf(app.getContentResolver()).getInsertStatements().size());
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            assertEquals(file.getName(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        // The alarm set runs last, so its toast is the latest.
        assertEquals("闹钟铃声设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setFromARowAsksForPermissionsOneByOneThenSetsTheRingtone() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // Only all-files access is granted; storage and phone permissions are still missing, so
        // the set asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity main = startMain(true);
        RingChildFragment hot = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        TestEnv.waitFor(() -> hot.adapter.data.size() == 10);
        // Opens the row's operation menu; the set entry lives inside it.
        click(hot.recyclerView, 0, R.id.img_operation);
        click(hot.recyclerView, 0, R.id.ll_set);
        DialogFragment request = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog");
        // Confirming the app's explanation dialog leads to the system permission requests.
        request.getView().findViewById(R.id.tv_confirm).performClick();
        // Permissions are requested one at a time: storage write first, then, once granted, the
        // phone permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantRequested(main));
        assertEquals(Manifest.permission.CALL_PHONE, grantRequested(main));
        // With everything granted, a second set on the same row goes through.
        click(hot.recyclerView, 0, R.id.ll_set);
        TestEnv.waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
    }

    @Test
    public void downloadFromARowAfterASetKeepsTheSetsHelper() throws Exception {
        grantEverything();
        MainActivity main = startMain(true);
        RingChildFragment hot = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        TestEnv.waitFor(() -> hot.adapter.data.size() == 10);
        click(hot.recyclerView, 0, R.id.img_operation);
        click(hot.recyclerView, 0, R.id.ll_set);
        TestEnv.waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        // The helper created for the set must be reused for the download on the same screen.
        InterstitialAdDialog helper = main.downloadHelper;
        click(hot.recyclerView, 0, R.id.ll_download);
        assertSame(helper, main.downloadHelper);
        TestEnv.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void allFilesAccessGrantedInSettingsGoesOnToTheNextPermission() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is denied, so the set sends the user to its settings screen first.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity main = startMain(true);
        PlayMusicActivity player = openPlayerFromRow(main, 0);
        chooseSetRing(player, 0);
        // Lets the posted dialog fragment be committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment request = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog");
        request.getView().findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // The access is granted in settings before the screen returns.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The settings screen returns RESULT_CANCELED; the app must recheck the access itself
        // rather than trust the result code.
        shadowOf(player).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // With all-files access now held, the next permission asked for is storage write.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(player).getLastRequestedPermission().requestedPermissions[0]);
    }

    private void allFilesAccess(int mode) {
        // The app-op is keyed by the app's uid and package, as the app's own check reads it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    @Test
    public void chargeSoundIsStoredAndPlaysOnPowerConnected() throws Exception {
        MainActivity main = startMain(false);
        PlayMusicActivity player = openPlayerFromRow(main, 3);
        // The service is built after the player opens, from the intent the player started.
        PlayerService service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService()).create().get();
        // Position 3 in the set dialog is the charge sound.
        chooseSetRing(player, 3);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // The service plays the stored charge sound when power is connected.
        TestEnv.waitFor(() -> service.chargePlayer != null && service.chargePlayer.isPlaying());
    }

    @Test
    public void downloadOpensTheVipPageAndResumesOnceAMember() throws Exception {
        grantEverything();
        // A non-member, so the download goes to the VIP page first.
        MainActivity main = startMain(false);
        PlayMusicActivity player = openPlayerFromRow(main, 4);
        // the server's ad switch (config value 1) is no purchase
        MyAppServerConfigInfo config = AppDataUtils.getAppConfig(app);
        config.setValue("1");
        AppDataUtils.saveServerConfig(app, config);
        player.findViewById(R.id.img_download).performClick();
        ShadowActivity.IntentForResult vip = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(2002, vip.requestCode);
        // The purchase itself never pays here: the test makes the user a member by its own call.
        TestEnv.backend.markPaidForTest(MyApplication.getUserToken(), "1");
        // Refreshes the cached user through the same listener the app uses, so the cache now shows
        // the membership.
        ServerApi.getUserInfo(MyApplication.getUserToken(), new UserInfoResponseListener(main));
        TestEnv.waitFor(CacheCleaner::isVip);
        // The VIP page returns cancelled, yet the download resumes because the user is now a
        // member.
        shadowOf(player).receiveResult(vip.intent, Activity.RESULT_CANCELED, null);
        TestEnv.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(app.getExternalFilesDir(null), "m5.wav").exists());
    }

    @Test
    public void shareOpensTheShareSheetWithoutMembership() throws Exception {
        grantEverything();
        // A non-member still gets the share sheet.
        MainActivity main = startMain(false);
        PlayMusicActivity player = openPlayerFromRow(main, 5);
        player.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the ring's audio url.
        assertEquals(player.musicBean.getAudioUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void grantEverything() {
        // Adds external storage and grants the five runtime permissions the ringtone jobs can ask
        // for.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
    }

    private static void chooseSetRing(PlayMusicActivity player, int position) throws InterruptedException {
        // Opens the set dialog; it is fetched as the latest dialog and the looper is idled so its
        // list is laid out before a row is clicked.
        player.findViewById(R.id.tv_setRing).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.findViewById(R.id.rv_tips), position);
        // Confirming applies the chosen position.
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private PlayMusicActivity openPlayerFromRow(MainActivity main, int row) throws Exception {
        RingChildFragment hot = (RingChildFragment) main.ringFragment.pagerAdapter.fragmentCache.get(0);
        // Waits for a full first page so any row index up to 9 can be opened.
        TestEnv.waitFor(() -> hot.adapter.data.size() >= 10);
        click(hot.recyclerView, row);
        // The player is built from the intent the row click started, with the same extras the app
        // set.
        return Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The user allows what the screen asked for last; answers its first permission. */
    private String grantRequested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        // An int array of zeros means every entry is PERMISSION_GRANTED, whose value is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Returns the first permission of the request, which lets callers check the order in which
        // permissions are asked.
        return request.requestedPermissions[0];
    }

    private static void click(RecyclerView list, int position, int child) throws InterruptedException {
        row(list, position).findViewById(child).performClick();
        // Idles the main looper so work the click posted, such as dialogs, runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // No idle here, so callers check whatever the click started directly.
        row(list, position).performClick();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // A row's view holder exists only after the scroll has been laid out, so the helper waits
        // for it.
        TestEnv.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The host's media player finishes preparing the source the service asked for. */
    private static void prepared(PlayerService service) throws InterruptedException {
        // The prepared listener is fired only once the service's player is in PREPARING, so the
        // call matches a source the service actually asked for.
        TestEnv.waitFor(() -> service.player != null && shadowOf(service.player).getState() == ShadowMediaPlayer.State.PREPARING);
        shadowOf(service.player).invokePreparedListener();
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at height 10 make a single tap at x.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** From the launcher to the main screen, once it has loaded the user; a member test makes the user a member by its own call first. */
    private static MainActivity startMain(boolean member) throws Exception {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // The splash starts its next screen only after loading config and user.
        TestEnv.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        if (member) {
            // Marked paid after the splash has a token and before MainActivity fetches the user,
            // so that fetch sees the membership.
            TestEnv.backend.markPaidForTest(MyApplication.getUserToken(), "1");
        }
        // MainActivity fetches the user again; the wait below ends once a different cached object
        // replaces this one.
        UserInfo splashUser = MyApplication.getCachedUserInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> MyApplication.getCachedUserInfo() != splashUser);
        // The membership flag must match what the test asked for.
        assertEquals(member, CacheCleaner.isVip());
        return main;
    }
}
