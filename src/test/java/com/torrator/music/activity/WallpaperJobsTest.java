/*
 * Runs the app's wallpaper, video, download, upload, ringtone and ad screens end to end under
 * Robolectric, against the server that TestEnv.backend answers for. Most tests enter through
 * main(), which runs the splash screen, follows the intent it starts into MainActivity and can
 * make the user a member. openFirstWallpaper and pager then carry a tapped grid tile into
 * MediaDetailsActivity. Asynchronous results are awaited with TestEnv.waitFor, and clicks idle the
 * main looper so posted work runs. Pager controllers collect in a list that closePagers tears down
 * after each test, and WallpaperShadow's static map records the bitmaps handed to
 * WallpaperManager, keyed by screen flag.
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.fragment.CategoryChildFragment;
import com.torrator.music.fragment.CategoryFragment;
import com.torrator.music.fragment.MediaChildAdFragment;
import com.torrator.music.fragment.MediaFragment;
import com.torrator.music.fragment.HomeChildFragment;
import com.torrator.music.fragment.HomeFragment;
import com.torrator.music.fragment.LocalVideoChildFragment;
import com.torrator.music.fragment.LocalVideoFragment;
import com.torrator.music.fragment.PlayVideoForVipFragment;
import com.torrator.music.fragment.MyCollectWallpaperFragment;
import com.torrator.music.fragment.MyUploadResourcesFragment;
import com.torrator.music.net.ServerApi;
import com.torrator.music.service.FloatWindowService;
import com.txj.airs.ring.R;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callback2.HomeChildResponseListener;
import app.ui.callback.UserInfoResponseListener;
import lib.app.core.data.CacheCleaner;

/**
 * Robolectric runs activities, services, toasts, dialogs and the main looper inside the JVM, so
 * each test can build screens directly and read their fields and started intents through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * Set in setUp. Used for permissions, the content resolver, broadcasts and intents that need
     * no particular activity.
     */
    private Application app;

    /** Pagers left open would still lay out (and select pages) during later tests. */
    private final List<ActivityController<MediaDetailsActivity>> pagers = new ArrayList<>();

    /**
     * Runs after every test, including failed ones, so a pager built by that test stops laying out
     * before the next test starts.
     */
    @After
    public void closePagers() {
        // JUnit creates a new test instance for each test method, so this list holds only the
        // controllers that pager() added in the current test.
        for (ActivityController<MediaDetailsActivity> controller : pagers) {
            // Follows the lifecycle order for a resumed activity. Calling destroy while the
            // activity is still resumed would break that order.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs before every test. The backend has to be up before any screen below sends a request.
     */
    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        // The application Robolectric created for this test. Permissions, app ops and started
        // services are read from its shadow.
        app = RuntimeEnvironment.getApplication();
        // Clears a static that outlives a single test, so no screen picks up a proxy that an
        // earlier test left behind.
        MyApplication.videoProxy = null;
    }

    /** The user's way in: the launcher signs in, then the main screen opens. */
    private MainActivity main(boolean member) throws Exception {
        // setup() moves the splash screen through create, start and resume. Signing in then
        // happens asynchronously.
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // peek only looks, so the intent is still queued for the next line to take.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the splash screen's intent, so MainActivity gets the same
        // extras the launcher flow would pass it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // With member false the user keeps whatever status sign-in gave them, and tests that need
        // paid features pass true.
        if (member) {
            // Nothing here pays: the test makes the user a member by its own call.
            TestEnv.backend.markPaidForTest(MyApplication.getUserToken(), "1");
            // Fetches the user again so the app learns of the new status through its normal
            // listener, not by a field set directly.
            ServerApi.getUserInfo(MyApplication.getUserToken(), new UserInfoResponseListener(main));
            // Blocks until the listener has stored member status. Tests that follow rely on
            // CacheCleaner.isVip() being true.
            TestEnv.waitFor(CacheCleaner::isVip);
        }
        return main;
    }

    /** A tap; ButterKnife's click guard is freed on the next loop. */
    private static void click(View view) {
        // performClick runs the listener synchronously, but work it posts to the main thread has
        // not run yet.
        view.performClick();
        // Idling runs every queued main-looper task. Without this, work posted by the click would
        // still be pending when the test checks the result, and a second click on the same screen
        // would meet the click guard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used by the tests that write media: wallpaper setting, the transparent overlay and
     * downloads.
     */
    private void grant() {
        // Gives Robolectric an external storage directory, so external-storage paths resolve to a
        // real folder.
        ShadowEnvironment.addExternalDir("sdcard");
        // Grants the permissions to the whole application at once, which covers every activity
        // built afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
    }

    /**
     * Sets the WRITE_SETTINGS app op for this app's uid and package. The ringtone test switches it
     * between MODE_ERRORED and MODE_ALLOWED to steer both branches of the ringtone action.
     */
    private void writeSettings(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /**
     * Counts the rows in the external video table, which is how the download tests see that a file
     * reached the gallery.
     */
    private int galleryVideos() {
        // Null projection, selection and order ask for every row. try-with-resources closes the
        // cursor even if getCount throws.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** An item opened the way MyUploadResourcesFragment opens a tapped upload. */
    private WallpaperDetailsActivity details(MediaDetailsInfo item, int type) throws Exception {
        // A one-item list at position 0 is enough for the pager to bind its first page. type is 1
        // for a picture and for the ad test, and 0 for a video.
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        list.add(item);
        // setup() creates and resumes the activity with the extras list, position and type.
        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, new Intent(app, WallpaperDetailsActivity.class)
                .putExtra("list", list).putExtra("position", 0).putExtra("type", type)).setup().get();
        // The activity's first holder is bound asynchronously, so callers only touch its views
        // once slot 0 is filled.
        TestEnv.waitFor(() -> details.pagerAdapter.viewHolders.get(0) != null);
        return details;
    }

    /**
     * Stands in for the user's pull gesture, which Robolectric does not simulate.
     */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field by reflection. A library whose field has another name
        // would make this throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Shared route from the main screen to a wallpaper's pager. The returned intent is consumed
     * here, so callers must not read it again from the activity's shadow.
     */
    private Intent openFirstWallpaper(MainActivity main) throws Exception {
        // Tapping tv_upload is what brings up the category fragment's grid in these tests.
        click(main.findViewById(R.id.tv_upload));
        RecyclerView grid = main.categoryFragment.getView().findViewById(R.id.recyclerView);
        // The first page holds two items, one wallpaper and one ad. Waiting for the holder at
        // position 1 makes sure both tiles are laid out before one is tapped.
        TestEnv.waitFor(() -> firstCategory(main).mediaList.size() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        // The page is shuffled: the wallpaper is either side of the server's ad item.
        click(grid.findViewHolderForAdapterPosition(firstCategory(main).mediaList.get(0).getLayoutType() == 0 ? 0 : 1).itemView);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The casts throw if the tab or child holds another fragment type, and the result is null
     * until the first child is created.
     */
    private static CategoryChildFragment firstCategory(MainActivity main) {
        CategoryFragment category = (CategoryFragment) main.categoryFragment.pagerAdapter.fragments.get(0);
        return (CategoryChildFragment) category.adapter.fragmentMap.get(0);
    }

    private MediaDetailsActivity pager(Intent intent) throws Exception {
        // setup() resumes the pager with the intent's list, position and paging extras.
        ActivityController<MediaDetailsActivity> controller = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup();
        // Registered at once, so closePagers destroys it even if the wait below times out.
        pagers.add(controller);
        MediaDetailsActivity details = controller.get();
        // Both the current page fragment and its inflated root view are needed before tests read
        // page views such as tv_author or ll_collection.
        TestEnv.waitFor(() -> page(details) != null && page(details).rootView != null);
        return details;
    }

    /**
     * Looks up the fragment cached for the pager's current position. It is null until that page
     * has been created, and it changes whenever the current position changes.
     */
    private static MediaChildAdFragment page(MediaDetailsActivity details) {
        return details.mediaFragment.adapter.fragmentCache.get(details.mediaFragment.position);
    }

    /** Videos as the server lists them, for the screens that are handed a list. */
    private ArrayList<MediaDetailsInfo> videos(int count) {
        // count 2, for example, gives ids v1 and v2 with movie URLs ending media/v1.mp4 and
        // media/v2.mp4. count 0 gives an empty list.
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            MediaDetailsInfo info = new MediaDetailsInfo();
            info.setId("v" + i);
            // The screens read the like count as a string, so it is given as "0", not left unset.
            info.setLikeCount("0");
            info.setMovUrl(TestEnv.backend.url() + "media/v" + i + ".mp4");
            // The image URL reuses the movie URL. The share test compares against getImgUrl, and
            // the pictures test overrides it.
            info.setImgUrl(info.getMovUrl());
            list.add(info);
        }
        return list;
    }

    /**
     * Checks the grid-to-pager intent, the last-page state of the first tab, the ad tile, and then
     * paging on a second tab.
     */
    @Test
    public void categoryTabShowsGridAndOpensPager() throws Exception {
        MainActivity main = main(false);
        Intent intent = openFirstWallpaper(main);
        assertEquals(MediaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<MediaDetailsInfo> list = (ArrayList<MediaDetailsInfo>) intent.getSerializableExtra("list");
        // The list is indexed with the intent's own position. The default -1 would throw if
        // position were missing.
        assertEquals("v4", list.get(intent.getIntExtra("position", -1)).getId());
        // page 1 and categoryId 4 are the paging state the pager needs to ask for further pages of
        // the same category.
        assertEquals(1, intent.getIntExtra("page", 0));
        assertEquals(4, intent.getIntExtra("categoryId", 0));
        // The only page was the last one: no load-more footer and no further page.
        CategoryChildFragment child = firstCategory(main);
        // A last-page answer turns load-more off, so the adapter counts only the two items and no
        // footer.
        assertFalse(child.adapter.loadMoreEnabled);
        assertEquals(2, child.adapter.getItemCount());
        assertEquals(1, child.page);
        // The ad item shows the ad stand-in's view through DrawAdLoader.
        ViewGroup ad = child.recyclerView.findViewHolderForAdapterPosition(child.mediaList.get(0).getLayoutType() == 0 ? 1 : 0).itemView.findViewById(R.id.frameLayout);
        // The ad view is attached asynchronously, so the test waits for a child in frameLayout.
        TestEnv.waitFor(() -> ad.getChildCount() > 0);

        // 炫酷 has two pages: a tile takes one column, the load-more footer the whole row and asks for page 2.
        CategoryFragment category = (CategoryFragment) main.categoryFragment.pagerAdapter.fragments.get(0);
        // Selecting tab 1 creates its child fragment and sends its first page request.
        category.viewPagerOfDynamic.setCurrentItem(1);
        // 11 items means the first page of this tab has arrived.
        TestEnv.waitFor(() -> category.adapter.fragmentMap.get(1) != null && ((CategoryChildFragment) category.adapter.fragmentMap.get(1)).mediaList.size() == 11);
        CategoryChildFragment cool = (CategoryChildFragment) category.adapter.fragmentMap.get(1);
        GridLayoutManager grid = (GridLayoutManager) cool.recyclerView.getLayoutManager();
        // Tiles take one column each, while index 11, one past the 11 items, is the footer and
        // spans both columns.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(11));
        // A 20000-pixel-high viewport fits every tile, so the footer at index 11 is laid out at
        // once, and showing it asks for page 2.
        cool.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cool.recyclerView.layout(0, 0, 1080, 20000);
        // Page 2 adds 2 items, so 11 + 2 = 13, and the fragment's page counter moves to 2.
        TestEnv.waitFor(() -> cool.mediaList.size() == 13);
        assertEquals(2, cool.page);
    }

    @Test
    public void collectKeepsTheWallpaperForMyCollectionAndTheGridsLikes() throws Exception {
        MainActivity main = main(false);
        MediaDetailsActivity details = pager(openFirstWallpaper(main));
        // Collecting goes through the page's own control, with the looper idled by click.
        click(page(details).rootView.findViewById(R.id.ll_collection));
        // The like flag on the page's item flips once the collect call has completed.
        TestEnv.waitFor(() -> page(details).mediaInfo.isLike());
        assertTrue(page(details).rootView.findViewById(R.id.img_collect).isSelected());
        // Index 1 with isFromHistory false opens the collection's wallpaper tab, which is expected
        // to hold the item just collected.
        MyCollectActivity collection = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(main, MyCollectActivity.class).putExtra("index", 1).putExtra("isFromHistory", false)).setup().get();
        assertEquals("v4", ((MyCollectWallpaperFragment) collection.adapter.fragments.get(1)).mediaList.get(0).getId());
        // A pull to refresh marks the grid's likes from that local collection.
        CategoryChildFragment child = firstCategory(main);
        // The refresh reloads the grid's page, and the likes are marked again from the local
        // collection.
        refresh(child.swipeRefreshLayout);
        TestEnv.waitFor(() -> child.mediaList.size() == 2);
        // Only the collected v4 has to carry the like flag. Other items are not checked.
        assertTrue(child.mediaList.stream().anyMatch(m -> "v4".equals(m.getId()) && m.isLike()));
    }

    @Test
    public void pagerShowsPageReportsWatchAndAsksNextPageUntilLast() throws Exception {
        MediaDetailsActivity details = pager(openFirstWallpaper(main(false)));
        MediaFragment fragment = details.mediaFragment;
        // The author label comes from the page's item as the server sent it.
        assertEquals("@本地作者", ((TextView) page(details).rootView.findViewById(R.id.tv_author)).getText().toString());
        // Opening the page records it as watched in a static that the test reads directly.
        assertEquals("v4", MyApplication.lastWatchedId);
        // At the last item (the wallpaper or the ad page) the next page is asked for; the server answers that it is the last one.
        fragment.viewPager2.setCurrentItem(fragment.mediaList.size() - 1, false);
        // ready is the fragment's flag that the request for the next page has been answered. The
        // page number is checked only once it is set.
        TestEnv.waitFor(() -> fragment.ready);
        // The counter has moved to 2 even though the server answered that no later page exists.
        assertEquals(2, fragment.page);
    }

    @Test
    public void pagerSwipedWhileItsPullToRefreshIsOutStaysWhole() throws Exception {
        MediaDetailsActivity details = pager(openFirstWallpaper(main(false)));
        MediaFragment fragment = details.mediaFragment;
        RecyclerView pages = (RecyclerView) fragment.viewPager2.getChildAt(0);
        // a pull shows the spinner, then asks its listener
        fragment.swipeRefreshLayout.setRefreshing(true);
        refresh(fragment.swipeRefreshLayout);
        // the user swipes to the other item before the answer is in
        pages.scrollBy(0, fragment.position == 0 ? pages.getHeight() : -pages.getHeight());
        // After the refresh answer lands mid-swipe, the list and the adapter must agree on two
        // items. A mismatch would leave the pager showing stale or missing pages.
        TestEnv.waitFor(() -> fragment.mediaList.size() == 2 && fragment.adapter.getItemCount() == 2);
    }

    @Test
    public void pagerShowsInterstitialEveryFourthPageFeedAdAndPreloadsTheNextVideo() throws Exception {
        MainActivity main = main(false);
        // Opens the pager on a list of 9 videos, so there are pages at indexes 0 to 8.
        MediaDetailsActivity.start(main, 0, videos(9), 0, -1, 0);
        MediaDetailsActivity details = pager(shadowOf(main).getNextStartedActivity());
        // Dialogs shown earlier in the run stay in ShadowDialog's list, so only the increase is
        // counted.
        int before = ShadowDialog.getShownDialogs().size();
        // Selects pages 1 to 8 one at a time, idling after each so every change is handled on its
        // own.
        for (int i = 1; i <= 8; i++) {
            details.mediaFragment.viewPager2.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 8 page changes with an interstitial every fourth change shows 2 dialogs, at changes 4
        // and 8.
        assertEquals(2, ShadowDialog.getShownDialogs().size() - before);
        // Past five page changes the feed ad sits above the page.
        assertTrue(((ViewGroup) page(details).rootView.findViewById(R.id.frameLayoutTop)).getChildCount() > 0);
        // Preloaded videos are written as files under this cache folder.
        File cache = new File(app.getCacheDir(), "video-preload");
        // list() returns null until the folder exists. At least 8 files means the videos after the
        // first have been fetched ahead.
        TestEnv.waitFor(() -> cache.list() != null && cache.list().length >= 8);
    }

    /** The host's WallpaperManager shadow needs API 36 classes; this one keeps what was set, per screen. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Keyed by the which flag, so FLAG_SYSTEM and FLAG_LOCK are kept apart. A second call with
         * the same flag replaces the earlier bitmap. The map is static and shared by every test
         * that installs this shadow.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            set.put(which, bitmap);
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setDesktopAndLockScreenHandTheImageToTheWallpaperManager() throws Exception {
        // Grants storage and settings permissions and creates external storage before the image is
        // saved.
        grant();
        // Made a member first, since the wallpaper actions are reached as a member in this flow.
        main(true);
        MediaDetailsInfo picture = videos(1).get(0);
        // Renamed and repointed at a PNG, so the screen handles it as a picture opened with type
        // 1.
        picture.setId("p1");
        picture.setImgUrl(TestEnv.backend.url() + "media/p1.png");
        WallpaperDetailsActivity details = details(picture, 1);
        // The desktop action is awaited through its own toast text before the lock action starts,
        // so the two do not overlap.
        click(details.findViewById(R.id.tv_setDeskTop));
        TestEnv.waitFor(() -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        click(details.findViewById(R.id.tv_setLock));
        TestEnv.waitFor(() -> "锁屏壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the bitmaps the shadow recorded, which shows each action reached setBitmap with
        // its own screen flag.
        assertNotNull(WallpaperShadow.set.get(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(WallpaperShadow.set.get(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void transparentWallpaperOverlaysTheVideoAndFollowsItsSettings() throws Exception {
        grant();
        // Lets the app draw overlays, which the floating window needs before the service is
        // started.
        ShadowSettings.setCanDrawOverlays(true);
        main(true);
        WallpaperDetailsActivity details = details(videos(1).get(0), 0);
        // The transparent-wallpaper control sits on the first page's holder, not on the activity's
        // root view.
        click(details.pagerAdapter.viewHolders.get(0).itemView.findViewById(R.id.ll_transparent));
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] start = new Intent[1];
        // getNextStartedService removes each intent it returns, so services other than
        // FloatWindowService are skipped until the float window's intent comes up.
        TestEnv.waitFor(() -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && start[0].getComponent().getClassName().equals(FloatWindowService.class.getName()));
        // Builds the service by hand from the captured intent. create and startCommand run the
        // code that builds floatView.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, start[0]).create().startCommand(0, 1).get();
        assertNotNull(service.floatView);
        // The details screen also opens the settings screen for the overlay, and its intent is
        // taken from the details activity's shadow.
        Intent settings = shadowOf(details).getNextStartedActivity();
        TransparentSettingActivity setting = Robolectric.buildActivity(TransparentSettingActivity.class, settings).setup().get();
        // Setting the seek bar to 80 reaches the running service, which stores 80 and sets alpha
        // 0.2, that is 1 − 80/100.
        setting.sb_transparent.setProgress(80);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, service.transparent);
        assertEquals(0.2f, service.layoutParams.alpha, 0.001f);
        // When the screen goes off the same file shows on the lock screen, and a swipe to the left closes it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent locked = shadowOf(app).getNextStartedActivity();
        // The lock screen is handed the same file path the float window was started with.
        assertEquals(start[0].getStringExtra("path"), locked.getStringExtra("path"));
        FloatActivity lock = Robolectric.buildActivity(FloatActivity.class, locked).setup().get();
        // All three events share one down time, as a real gesture does.
        long t = SystemClock.uptimeMillis();
        // Down at x 600, move to 350, up at 100 within 100 ms: a 500-pixel swipe to the left at a
        // constant y of 500.
        lock.mDetector.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
        lock.mDetector.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 350, 500, 0));
        lock.mDetector.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        // The detector handled the fling by finishing the activity.
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockScreenLetGoBeforeItsVideoIsReadyClosesItsPlayer() throws Exception {
        // A player used in a state it does not allow throws, as on a device.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            // gone.mp4 is not created in this test, so the player is still not ready when the
            // surface goes away.
            FloatActivity lock = Robolectric.buildActivity(FloatActivity.class, new Intent(app, FloatActivity.class)
                    .putExtra("mediaType", 0).putExtra("path", new File(app.getFilesDir(), "gone.mp4").getPath())).setup().get();
            SurfaceTexture texture = new SurfaceTexture(0);
            // Hands the activity a surface of 1080 by 1920, which starts it building its player.
            lock.onSurfaceTextureAvailable(texture, 1080, 1920);
            // The player is created asynchronously, so the test waits for the field before tearing
            // the surface down.
            TestEnv.waitFor(() -> lock.mediaPlayer != null);
            lock.onSurfaceTextureDestroyed(texture);
            // END is the state a player reaches on release(), so letting go of the surface early
            // has released it without an illegal call.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(lock.mediaPlayer).getState());
        } finally {
            // Cleared in finally so later tests get Robolectric's default player behaviour even if
            // this one fails.
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    @Test
    public void videoSoundBecomesTheRingtoneOnceSettingsMayBeWritten() throws Exception {
        // Grants only the storage permissions, so writing settings hangs on the app op set below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaDetailsActivity details = pager(openFirstWallpaper(main(true)));
        // With the op errored, the first tap must send the user to the system screen for writing
        // settings.
        writeSettings(AppOpsManager.MODE_ERRORED);
        click(page(details).rootView.findViewById(R.id.ll_setRing));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(details).getNextStartedActivity().getAction());
        // Allowing the op lets the same tap set the ringtone.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        click(page(details).rootView.findViewById(R.id.ll_setRing));
        TestEnv.waitFor(() -> "来电铃声设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A default ringtone URI now exists, set from the video's sound.
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void downloadGoesToTheGalleryAndMyDownloadsAndShareSendsTheLink() throws Exception {
        // Storage is granted and created first, so the download can write into the gallery.
        grant();
        MainActivity main = main(true);
        MediaDetailsActivity details = pager(openFirstWallpaper(main));
        // ll_charge is the page's download control.
        click(page(details).rootView.findViewById(R.id.ll_charge));
        TestEnv.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // One gallery row is the downloaded video.
        assertEquals(1, galleryVideos());
        click(page(details).rootView.findViewById(R.id.ll_share));
        // Share starts a chooser, and the intent it wraps carries the item's image URL as its
        // text.
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(page(details).mediaInfo.getImgUrl(),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // isFromHistory true opens the downloads list, whose wallpaper tab at index 1 must hold
        // v4.
        MyCollectActivity downloads = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(main, MyCollectActivity.class).putExtra("index", 1).putExtra("isFromHistory", true)).setup().get();
        MyCollectWallpaperFragment wallpapers = (MyCollectWallpaperFragment) downloads.adapter.fragments.get(1);
        assertEquals("v4", wallpapers.mediaList.get(0).getId());
    }

    @Test
    public void pageScriptDownloadSavesTheVideoToTheGallery() throws Exception {
        // Page type 0 is enough to register the script bridge on the web view.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("type", 0)).setup().get();
        // Takes the object the page's script reaches under the name android, and calls it as a
        // script would.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("android");
        bridge.downloadUrl(TestEnv.backend.url() + "media/v2.mp4");
        TestEnv.waitFor(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        // The web download also ends in the gallery, counted the same way as the pager download.
        assertEquals(1, galleryVideos());
    }

    @Test
    public void pageScriptDownloadBeforeAndroid10PutsTheVideoInTheAppsAlbumFolder() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("type", 0)).setup().get();
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web.webView).getJavascriptInterface("android");
        // Saved so the finally block can restore it.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 28 makes the app take its pre-Android-10 storage path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            bridge.downloadUrl(TestEnv.backend.url() + "media/v5.mp4");
            TestEnv.waitFor(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even if the wait fails, since a changed SDK_INT would skew every later
            // test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The file lands at DCIM, then a folder named after the package, then v5.mp4.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), app.getPackageName() + "/v5.mp4").isFile());
    }

    /** A file in the device's media store, as the system picker hands it back. */
    private Uri deviceFile(Uri table, String name, long size) throws Exception {
        // The size column is stored as given, independent of the three bytes written below, so a
        // test can claim any size without writing that much data.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.SIZE, size);
        Uri uri = app.getContentResolver().insert(table, values);
        // Writes a few bytes so the row has real content behind it when the app opens the URI.
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(new byte[]{1, 2, 3});
        }
        return uri;
    }

    @Test
    public void uploadRefusesOverTenMegabytesThenShowsInMyUploadsAndOpensItsDetails() throws Exception {
        MainActivity main = main(false);
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Request code 1000 is how MainActivity recognises a picked upload. 10 × 1024 × 1024 + 1 =
        // 10485761 bytes, one byte over the limit.
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(deviceFile(video, "big.mp4", 10 * 1024 * 1024 + 1)));
        // The refusal shows its toast synchronously, so it is checked without waiting.
        assertEquals("上传视频文件不能超过10M", ShadowToast.getTextOfLatestToast());
        // Exactly 10485760 bytes is accepted, so the limit includes its own value.
        main.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(deviceFile(video, "me.mp4", 10 * 1024 * 1024)));
        TestEnv.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // No duration: it went up as a picture, so it is on the 静态壁纸 tab.
        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        // Tab 1 is the pictures tab, and idling lets its fragment be created and request its list.
        uploads.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyUploadResourcesFragment pictures = (MyUploadResourcesFragment) uploads.adapter.fragments.get(1);
        TestEnv.waitFor(() -> pictures.mediaList.size() == 1 && pictures.recyclerView.findViewHolderForAdapterPosition(0) != null);
        click(pictures.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        // The activity is built from the intent the uploads screen started, so the extras are the
        // ones the tap passed.
        WallpaperDetailsActivity details = Robolectric.buildActivity(WallpaperDetailsActivity.class, shadowOf(uploads).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> details.pagerAdapter.viewHolders.get(0) != null);
        // The details screen shows the same image URL the uploads list holds.
        assertEquals(pictures.mediaList.get(0).getImgUrl(), details.pagerAdapter.items.get(0).getImgUrl());
        click(details.pagerAdapter.viewHolders.get(0).itemView.findViewById(R.id.ll_collection));
        // Collecting from these details sets the like flag on the item the screen was handed.
        TestEnv.waitFor(() -> details.pagerAdapter.items.get(0).isLike());
    }

    @Test
    public void deviceVideosAndPicturesOpenTheirViewers() throws Exception {
        // One video row in the media store is what the local list should find.
        deviceFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", 3);
        LocalVideoListActivity videos = Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
        // Checked right after setup(), so the list is filled without waiting.
        assertEquals(1, videos.mediaList.size());
        click(videos.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        VideoDetailsActivity video = Robolectric.buildActivity(VideoDetailsActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        // The viewer gets the one tapped video.
        assertEquals(1, video.adapter.getItemCount());
        deviceFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "pic.png", 3);
        LocalImageListActivity pictures = Robolectric.buildActivity(LocalImageListActivity.class).setup().get();
        // The picture list's adapter is set asynchronously, so the test waits for it and for a
        // laid-out first holder.
        TestEnv.waitFor(() -> pictures.adapter != null && pictures.recyclerView.findViewHolderForAdapterPosition(0) != null);
        click(pictures.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        ImageDetailsActivity picture = Robolectric.buildActivity(ImageDetailsActivity.class, shadowOf(pictures).getNextStartedActivity()).setup().get();
        // The viewer gets the one tapped picture.
        assertEquals(1, picture.adapter.getItemCount());
    }

    @Test
    public void serverVideoGridFillsFromTheSameListAnswer() throws Exception {
        LocalVideoChildFragment grid = new LocalVideoChildFragment();
        // commitNow adds the fragment to MainActivity's frameLayout and creates its view before
        // the wait starts.
        main(false).getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, grid).commitNow();
        // The grid is filled with ten entries from a single list answer.
        TestEnv.waitFor(() -> grid.videos.size() == 10);
        // Every entry read from that answer is expected to carry type "0", checked here on the
        // first.
        assertEquals("0", grid.videos.get(0).getType());
    }

    @Test
    public void homeFeedFillsItsVerticalPagerFromTheServer() throws Exception {
        MainActivity main = main(false);
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, home).commitNow();
        // The feed's child fragment is created asynchronously by the home fragment's pager
        // adapter.
        TestEnv.waitFor(() -> home.pagerAdapter.fragmentMap.get(0) != null);
        HomeChildFragment feed = (HomeChildFragment) home.pagerAdapter.fragmentMap.get(0);
        // Ten items with the first one current means the feed has shown its first page.
        TestEnv.waitFor(() -> feed.mediaList.size() == 10 && feed.currentPosition == 0);
        // The lock-screen control shows on the current page.
        assertEquals(View.VISIBLE, feed.setLockLayout.getVisibility());

        // refreshed to an empty page, the pager empties too
        feed.refreshLayout.setRefreshing(true);
        // A null answer is fed straight to the listener and handled as an empty page.
        new HomeChildResponseListener(feed).onSuccess(null);
        RecyclerView pages = (RecyclerView) feed.viewPager.getChildAt(0);
        // Scrolling one page height then idling lets the pager lay out again, and no page should
        // remain.
        pages.scrollBy(0, pages.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getChildCount());
    }

    @Test
    public void categoryRefreshAndARebuiltViewStartAgainFromTheFirstPage() throws Exception {
        MainActivity main = main(false);
        click(main.findViewById(R.id.tv_upload));
        CategoryFragment category = (CategoryFragment) main.categoryFragment.pagerAdapter.fragments.get(0);
        category.viewPagerOfDynamic.setCurrentItem(1);
        TestEnv.waitFor(() -> category.adapter.fragmentMap.get(1) != null && ((CategoryChildFragment) category.adapter.fragmentMap.get(1)).mediaList.size() == 11);
        CategoryChildFragment cool = (CategoryChildFragment) category.adapter.fragmentMap.get(1);
        // A first refresh of the tab that has already loaded page 1.
        refresh(cool.swipeRefreshLayout);
        // the user scrolls on before the answer is in
        cool.recyclerView.scrollBy(0, 3000);
        // The answer replaces the list with page 1's 11 items.
        TestEnv.waitFor(() -> cool.mediaList.size() == 11);
        // On to page 2 (13 items), then a pull to refresh, then the view built again: each shows page 1 again.
        for (int step = 0; step < 2; step++) {
            // A 20000-pixel-high viewport shows the footer, which requests page 2.
            cool.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            cool.recyclerView.layout(0, 0, 1080, 20000);
            TestEnv.waitFor(() -> cool.mediaList.size() == 13);
            if (step == 0) {
                refresh(cool.swipeRefreshLayout);
            } else {
                category.getChildFragmentManager().beginTransaction().detach(cool).commitNow();
                category.getChildFragmentManager().beginTransaction().attach(cool).commitNow();
            }
            // At least 11 rather than exactly 11: once back on page 1, the next round's load-more
            // may already have added page 2.
            TestEnv.waitFor(() -> cool.mediaList.size() >= 11);
        }
    }

    @Test
    public void collectedWallpapersRefreshStopsItsSpinner() throws Exception {
        MyCollectActivity collection = Robolectric.buildActivity(MyCollectActivity.class,
                new Intent(app, MyCollectActivity.class).putExtra("index", 1).putExtra("isFromHistory", false)).setup().get();
        MyCollectWallpaperFragment wallpapers = (MyCollectWallpaperFragment) collection.adapter.fragments.get(1);
        // setRefreshing only shows the spinner, and refresh() then calls the listener by hand.
        wallpapers.refreshLayout.setRefreshing(true);
        refresh(wallpapers.refreshLayout);
        // Checked without waiting, so the listener must clear the spinner synchronously.
        assertFalse(wallpapers.refreshLayout.isRefreshing());
    }

    @Test
    public void myUploadsPageOnPastTheFirstTenInTheirOwnTab() throws Exception {
        MainActivity main = main(false);
        // Uploads 11 three-byte files, so the pictures tab needs a second page.
        for (int i = 0; i < 11; i++) {
            // The count before this upload. Waiting for it to grow makes the uploads run one after
            // another.
            int shown = ShadowToast.shownToastCount();
            main.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(deviceFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "p" + i + ".mp4", 3)));
            TestEnv.waitFor(() -> ShadowToast.shownToastCount() > shown);
        }
        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        uploads.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyUploadResourcesFragment pictures = (MyUploadResourcesFragment) uploads.adapter.fragments.get(1);
        // getItem must return the instance the adapter already holds, not build a new fragment.
        assertTrue(uploads.adapter.getItem(1) == pictures);
        // The first page of uploads holds 10.
        TestEnv.waitFor(() -> pictures.mediaList.size() == 10);
        // The 20000-pixel-high viewport shows the footer, which asks for the eleventh upload.
        pictures.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        pictures.recyclerView.layout(0, 0, 1080, 20000);
        TestEnv.waitFor(() -> pictures.mediaList.size() == 11);
        // 11 distinct ids means the second page added a new upload rather than repeating one from
        // the first page.
        assertEquals(11, pictures.mediaList.stream().map(MediaDetailsInfo::getId).distinct().count());
    }

    @Test
    public void adPageBoundToANewHolderLoadsItsAdThere() throws Exception {
        MediaDetailsInfo ad = new MediaDetailsInfo();
        // Layout type 1 marks the item as an ad page.
        ad.setLayoutType(1);
        ad.setmAdId("YOUR_DRAW_AD_ID");
        WallpaperDetailsActivity details = details(ad, 1);
        // The ad loads into the frameLayout of the holder bound first.
        View first = details.pagerAdapter.viewHolders.get(0).itemView;
        TestEnv.waitFor(() -> ((ViewGroup) first.findViewById(R.id.frameLayout)).getChildCount() > 0);
        // A second holder under the same parent, bound to the same position, must load its own ad,
        // not rely on the first holder's view.
        RecyclerView.ViewHolder again = details.pagerAdapter.onCreateViewHolder((ViewGroup) first.getParent(), 0);
        details.pagerAdapter.onBindViewHolder(again, 0);
        TestEnv.waitFor(() -> ((ViewGroup) again.itemView.findViewById(R.id.frameLayout)).getChildCount() > 0);
    }

    @Test
    public void localVideoGridShowsItsFiveTiles() throws Exception {
        LocalVideoFragment grid = new LocalVideoFragment();
        main(false).getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, grid).commitNow();
        // Idling lets the grid lay out its tiles.
        shadowOf(Looper.getMainLooper()).idle();
        // A holder at index 4 shows that the fifth tile is laid out.
        assertNotNull(grid.recyclerView.findViewHolderForAdapterPosition(4));
    }

    @Test
    public void vipSignPlayShowsItsVideoView() throws Exception {
        PlayVideoForVipFragment play = new PlayVideoForVipFragment();
        android.os.Bundle args = new android.os.Bundle();
        // index 1 is the argument this fragment is opened with here.
        args.putInt("index", 1);
        play.setArguments(args);
        main(false).getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, play).commitNow();
        // isShown is true only when the view and all its ancestors are visible in an attached
        // window.
        assertTrue(play.getView().findViewById(R.id.videoView).isShown());
    }
}
