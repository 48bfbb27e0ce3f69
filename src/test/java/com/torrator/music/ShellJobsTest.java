/*
 * Drives the app's shell screens under Robolectric against the shared local backend, checking
 * shown dialogs, started intents, the saved config and the ad SDK's static setup flag. Before each
 * test, setUp readies the backend, copies the tracking switch list and clears both ad setup flags.
 * After each test, tearDown destroys every controller recorded in started and restores that list
 * and those flags, so a test can rewrite switches freely. Main screens come from running the
 * launcher until it starts an activity, then building MainActivity from that intent through start,
 * which also retires the launcher.
 */
package com.torrator.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.SwitchBean;
import com.torrator.music.activity.HomeSplashActivity;
import com.torrator.music.activity.WebViewActivity;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.txj.airs.ring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.AppDataUtils;
import backend.LocalBackend;
import common.ad.AdInitState;

/** The app shell: the tracking config rules, the privacy agreement, the main tabs and the return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * Copy of the switch list taken before the test; tearDown puts it back because switches()
     * clears and refills the same list object.
     */
    private final List<SwitchBean> serverSwitches = new ArrayList<>();
    /**
     * Every controller built through start or splash, so tearDown can take each one through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The launcher left running by startAppIntent until start builds MainActivity; null at any
     * other time.
     */
    private ActivityController<HomeSplashActivity> launcher;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        app = RuntimeEnvironment.getApplication();
        serverSwitches.addAll(TrackManager.getInstance().getSwitchList());
        // An earlier test may leave the ad SDK marked as set up, so both flags are cleared before
        // the first launch is checked.
        resetAdSdk();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // The list is refilled in place rather than replaced, since switches() and the app both
        // reach it through getSwitchList().
        TrackManager.getInstance().getSwitchList().clear();
        TrackManager.getInstance().getSwitchList().addAll(serverSwitches);
        resetAdSdk();
    }

    @Test
    public void configMapsInvertedSwitchesAndSplashStatusAndSetsTheAdSdkUpOnce() throws Exception {
        // Keys and values alternate. Traced through the asserts below: value 0 gives config value
        // 1, insertScreenAd 0 gives 1, infoStreamAd 1 gives 0, videoAd 0 gives 1, existsPayType 2
        // passes through unchanged, and splashStatus 1 gives splashType 1, while openScreenAd
        // reads 0.
        switches("value", "0", "splashStatus", "1", "insertScreenAd", "0", "infoStreamAd", "1", "videoAd", "0", "existsPayType", "2");
        HomeSplashActivity splash = splash();
        MyAppServerConfigInfo config = AppDataUtils.getAppConfig(app);
        assertEquals(1, config.getValue());
        assertEquals(1, config.getInsertScreenAd());
        assertEquals(0, config.getInfoStreamAd());
        assertEquals(1, config.getVideoAd());
        assertEquals(0, config.getOpenScreenAd());
        assertEquals(2, config.getExistsPayType());
        assertEquals(1, splash.splashType);
        // With the value switch at 0, the launcher leaves the ad SDK not set up.
        assertFalse(TTAdSdk.isInitSuccess());

        // The list now holds only value and splashStatus, both flipped. Value 1 gives config value
        // 0, openScreenAd reads 1, splashType is 0 and the SDK gets set up.
        switches("value", "1", "splashStatus", "0");
        splash = splash();
        config = AppDataUtils.getAppConfig(app);
        assertEquals(0, config.getValue());
        assertEquals(1, config.getOpenScreenAd());
        assertEquals(0, splash.splashType);
        assertTrue(TTAdSdk.isInitSuccess());

        // Only the SDK's own flag is cleared, while AdInitState.initialized stays true, so this
        // third launch shows that the app's flag alone keeps setup from running again.
        setSdkInit(false);
        splash();
        assertFalse("the ad SDK is set up once a process", TTAdSdk.isInitSuccess());
    }

    @Test
    public void agreementFollowsTheInterstitialOpensItsPagesAndStaysAwayOnceAgreed() throws Exception {
        Intent mainIntent = startAppIntent();
        ActivityController<MainActivity> first = start(mainIntent);
        // Building MainActivity from the launcher's intent first shows an interstitial, and the
        // agreement dialog is not yet on screen.
        assertNull("the interstitial comes first", agreement());
        // The agreement appears only after the main looper has run on, so the looper is spun until
        // it shows.
        TestEnv.waitFor(() -> agreement() != null);
        Dialog dialog = agreement();
        // Each link opens WebViewActivity with a type extra: 1 for 《隐私政策》 and 0 for 《用户协议》. A read
        // of -1 would mean the extra was missing.
        clickLink(dialog, "《隐私政策》");
        assertEquals(1, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));
        clickLink(dialog, "《用户协议》");
        assertEquals(0, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));

        // The count is taken before refusing, so the next assert shows that a refusal still brings
        // one interstitial.
        int ads = interstitials(first.get());
        button(dialog, "不同意").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppDataUtils.isAgreed(app));
        assertEquals(ads + 1, interstitials(first.get()));

        // Nothing was agreed, so a second MainActivity built from the same intent shows the dialog
        // again.
        MainActivity second = start(mainIntent).get();
        TestEnv.waitFor(() -> agreement() != null);
        ads = interstitials(second);
        button(agreement(), "同意").performClick();
        assertTrue(AppDataUtils.isAgreed(app));
        assertEquals(ads + 1, interstitials(second));

        // Once the user has agreed, a third launch idled for 4 s shows no agreement dialog.
        start(mainIntent);
        idle(4000);
        assertNull(agreement());
    }

    @Test
    public void tabsShowInterstitialsAndBackReturnsToRingThenLeavesOnTwoBacksWithinTwoSeconds() throws Exception {
        // Saving the agreement first keeps the privacy dialog from appearing over the tabs.
        agreed();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(startAppIntent()).get();
        idle(3000);
        int ads = interstitials(main);

        // Each of the next two tab clicks adds exactly one interstitial to the count taken above,
        // with 3 s of looper time between clicks.
        main.findViewById(R.id.tv_upload).performClick();
        assertSame(main.categoryFragment, main.currentFragment);
        assertEquals(++ads, interstitials(main));
        idle(3000);
        main.findViewById(R.id.tv_mine).performClick();
        assertSame(main.myFragment, main.currentFragment);
        assertEquals(++ads, interstitials(main));
        idle(3000);
        main.findViewById(R.id.tv_game).performClick();
        // The game tab is checked through the backend's recorded call count, after waiting for the
        // request to arrive.
        TestEnv.waitFor(() -> gameClicks() == 1);

        // The first back from another tab returns to the ring fragment, sets currentTab to 3 and
        // shows an interstitial.
        back(main);
        assertSame(main.ringFragment, main.currentFragment);
        assertEquals(3, main.currentTab);
        assertEquals(++ads, interstitials(main));
        // The second back only shows the toast 再点一次退出应用 and opens the two-second window.
        back(main);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the window is measured on the wall clock
        // This back comes after the window has run out, so it opens a new window instead of
        // leaving.
        back(main);
        assertFalse("a back after 2 s only warns again", main.isFinishing());
        // This back falls inside the new window, so the activity finishes.
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void comingBackToTheForegroundShowsAnInterstitial() throws Exception {
        agreed();
        ActivityController<MainActivity> main = start(startAppIntent());
        idle(3000);
        int ads = interstitials(main.get());
        // Going to the background alone shows no interstitial.
        main.pause().stop();
        assertEquals(ads, interstitials(main.get()));
        // Restart followed by resume counts as a return to the foreground and adds one
        // interstitial.
        main.restart().resume();
        assertEquals(ads + 1, interstitials(main.get()));
    }

    /** Runs the launcher until it starts MainActivity, and hands back that intent. */
    private Intent startAppIntent() throws Exception {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        TestEnv.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        // Kept so that start() stops the launcher only after MainActivity is up.
        launcher = splash;
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Recorded so tearDown destroys it even when an assert fails.
        started.add(main);
        if (launcher != null) {
            // The finished launcher stops only once MainActivity is up, as on a device.
            launcher.pause().stop().destroy();
            launcher = null;
        }
        return main;
    }

    private HomeSplashActivity splash() {
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        started.add(splash);
        // Draining the main looper lets the work the launcher posted run before the caller reads
        // the saved config and the SDK flag.
        shadowOf(Looper.getMainLooper()).idle();
        return splash.get();
    }

    private static void switches(String... keyValues) {
        List<SwitchBean> list = TrackManager.getInstance().getSwitchList();
        // Pairs are read two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key. For example, switches("value", "0") leaves one bean with fieldKey value and
        // fieldValue 0.
        list.clear();
        for (int i = 0; i < keyValues.length; i += 2) {
            SwitchBean bean = new SwitchBean();
            bean.fieldKey = keyValues[i];
            bean.fieldValue = keyValues[i + 1];
            list.add(bean);
        }
    }

    private static void resetAdSdk() throws Exception {
        // Clearing both the app's flag and the SDK's own flag means each test starts with the ad
        // SDK not set up.
        AdInitState.initialized = false;
        setSdkInit(false);
    }

    private static void setSdkInit(boolean value) throws Exception {
        // initSuccess is a private static field of TTAdSdk, so it is written by reflection with
        // null as the receiver.
        Field field = TTAdSdk.class.getDeclaredField("initSuccess");
        field.setAccessible(true);
        field.setBoolean(null, value);
    }

    private void agreed() {
        // commit writes the agree flag synchronously, so the stored agreement is in place before
        // the next screen starts.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every delayed post that
        // falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void back(Activity activity) {
        // Only a key-down event is sent; no key-up follows it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Interstitials begin with a LoadAdDialog on the activity. */
    private static int interstitials(Activity activity) {
        int count = 0;
        // getShownDialogs also keeps dialogs that have since been dismissed, so the count only
        // ever grows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // The dialog's context is unwrapped until it reaches this activity or something that
            // is not a wrapper, so dialogs from other screens are not counted.
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && !views(dialog, "加载中…").isEmpty()) {
                count++;
            }
        }
        return count;
    }

    private static Dialog agreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Returns the first dialog still showing that has a view whose text is exactly 同意, or
            // null if there is none.
            if (dialog.isShowing() && button(dialog, "同意") != null) {
                return dialog;
            }
        }
        return null;
    }

    private static ArrayList<View> views(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, so a search for
        // 同意 also finds 不同意.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static View button(Dialog dialog, String text) {
        for (View view : views(dialog, text)) {
            // Only an exact match counts, because views() also returns views whose text merely
            // contains the string. The cast assumes each match is a TextView.
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    private static void clickLink(Dialog dialog, String link) {
        // Takes the first matching TextView, finds where the link starts in its spanned text and
        // clicks the first ClickableSpan over that range. A text that is not Spanned, or a link
        // without a span, throws.
        TextView view = (TextView) views(dialog, link).get(0);
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        text.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** The backend's count of game-tab calls for the signed-in user. */
    private static int gameClicks() {
        try {
            // Reads LocalBackend's private users map, keyed by the user token, then the gameClicks
            // field of that user's record.
            Field users = LocalBackend.class.getDeclaredField("users");
            users.setAccessible(true);
            Object user = ((Map<?, ?>) users.get(TestEnv.backend)).get(MyApplication.getUserToken());
            Field clicks = user.getClass().getDeclaredField("gameClicks");
            clicks.setAccessible(true);
            return clicks.getInt(user);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are raised as test failures rather than as checked exceptions.
            throw new AssertionError(e);
        }
    }
}
