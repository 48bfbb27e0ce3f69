/*
 * Robolectric tests that drive the call-show flow from end to end. A member opens a video page and
 * sets it as the call show. PermissionFragment, hosted in ModuleActivity, updates its rows as
 * grants change. Back presses and key events reach the hosted page. CallListenerService adds and
 * clears its call view as the phone's call state changes, and the repair screen reports grants and
 * opens settings screens. Before each test, setUp calls TestEnv.backend(), adds an external dir,
 * empties the notification-listener setting and resets the ButterKnife click guard. Each test then
 * sets the grants it needs through Robolectric shadows before acting.
 */
package com.torrator.music.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.TestEnv;
import com.torrator.music.activity.HomeSplashActivity;
import com.torrator.music.activity.MediaDetailsActivity;
import com.torrator.music.activity.RepairPermissionActivity;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.call.activity.ForegroundActivity;
import com.torrator.music.call.fragment.PermissionFragment;
import com.torrator.music.call.middle.BaseFragment;
import com.torrator.music.call.middle.ModuleActivity;
import com.torrator.music.call.service.CallListenerService;
import com.torrator.music.net.ServerApi;
import com.torrator.music.service.MyAccessibilityService;
import com.txj.airs.ring.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.callback.UserInfoResponseListener;
import butterknife.internal.DebouncingOnClickListener;
import lib.app.core.data.CacheCleaner;

@RunWith(RobolectricTestRunner.class)
public class CallShowJobsTest {
    /**
     * The first test grants only the first three of these at first, so the call, contact and
     * phone-state permissions are missing. Later it grants the whole set.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        app = RuntimeEnvironment.getApplication();
        // Gives Robolectric's environment an external storage directory before any screen asks for
        // one.
        ShadowEnvironment.addExternalDir("sdcard");
        // No listener enabled; NotificationManagerCompat keeps its last answer while the setting is unset.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // ButterKnife's DebouncingOnClickListener keeps one static enabled flag. It sets the flag
        // to false on each click and re-enables it with a posted runnable. A false value left over
        // from an earlier click would swallow this test's clicks, so the flag is forced back to
        // true by reflection.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
    }

    /** Signs in through the launcher and makes the user a member by the test's own call (nothing here pays). */
    private MainActivity member() throws Exception {
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // waitFor polls until the splash has queued its next activity start. Reading it at once
        // could give null.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // MainActivity is built from the very intent the splash started, which also takes it off
        // the queue, so it gets the extras a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The user token is passed as the backend's user id. Membership type "1" chooses which
        // package's length applies.
        TestEnv.backend.markPaidForTest(MyApplication.getUserToken(), "1");
        // The paid state exists only on the backend until this request's response reaches the
        // app's own listener. isVip is then polled until it turns true.
        ServerApi.getUserInfo(MyApplication.getUserToken(), new UserInfoResponseListener(main));
        TestEnv.waitFor(CacheCleaner::isVip);
        return main;
    }

    /** A video page, opened as the search and collection screens open it. */
    private MediaDetailsActivity videoPage(MainActivity main) throws Exception {
        // A one-item list whose movie URL points at the test backend's media path. imgUrl is set
        // to the same URL, as the backend's own video items are.
        MediaDetailsInfo video = new MediaDetailsInfo();
        video.setId("v1");
        video.setLikeCount("0");
        video.setMovUrl(TestEnv.backend.url() + "media/v1.mp4");
        video.setImgUrl(video.getMovUrl());
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        list.add(video);
        // start only asks main to launch the page. Robolectric records the intent, and the next
        // line builds it into a real MediaDetailsActivity.
        MediaDetailsActivity.start(main, 0, list, 0, -1, 0);
        return Robolectric.buildActivity(MediaDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void listenerEnabled() {
        // Writes the listener as the flattened component, package name, then a slash, then the
        // class name. This is the same form the platform keeps in this secure setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + CallListenerService.class.getName());
    }

    private static void click(View view) {
        // The main looper is idled after the click so that dialogs, toasts, activity starts and
        // ButterKnife's re-enable post have all run before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wizard as ActivityLauncher opens it. */
    private ActivityController<ModuleActivity> wizard() {
        // The fragment to host is named in the fragmentName extra, as for the back-press tests.
        // The looper is then idled so work posted during setup has run before rows are read.
        ActivityController<ModuleActivity> module = Robolectric.buildActivity(ModuleActivity.class, new Intent(app, ModuleActivity.class)
                .putExtra("fragmentName", PermissionFragment.class.getName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return module;
    }

    private static boolean shownOn(PermissionFragment wizard, int row) {
        // A row counts as on only when its check icon is visible and its description shows the
        // enabled label. The row must be laid out: without a view holder the lookup gives null and
        // this line throws.
        RecyclerView rows = wizard.getRootView().findViewById(R.id.recyclerView);
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        return item.findViewById(R.id.iv_ok).getVisibility() == View.VISIBLE
                && "已开启".equals(((TextView) item.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void callShowAsksForMissingPermissionsThenStoresTheVideo() throws Exception {
        // With only storage granted, the first tap must open the wizard instead of storing
        // anything.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MediaDetailsActivity page = videoPage(member());
        assertEquals("设为来电秀", ((TextView) page.findViewById(R.id.tv_setLock)).getText().toString());
        click(page.findViewById(R.id.tv_setLock));
        // The first tap starts ModuleActivity with PermissionFragment named in its extra, the same
        // route wizard() builds.
        Intent wizard = shadowOf(page).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(PermissionFragment.class.getName(), wizard.getStringExtra("fragmentName"));

        // Every condition is now met: all permissions, the overlay, and the notification listener.
        // The second tap on the same button is expected to store the video.
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        listenerEnabled();
        click(page.findViewById(R.id.tv_setLock));
        // The success toast may come only after background work, so it is polled rather than
        // asserted at once.
        TestEnv.waitFor(() -> "来电秀设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is the same preferences file and key the incoming-call test writes directly, so
        // both tests agree on where the stored video path lives.
        String stored = app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("CallShowVideo", null);
        // The path must name a file that actually exists, not just a recorded value.
        assertTrue(new File(stored).exists());
    }

    @Test
    public void wizardRowsFollowTheGrantsAndRememberTheLockScreenAnswer() throws Exception {
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<ModuleActivity> module = wizard();
        PermissionFragment wizard = (PermissionFragment) module.get().getCurrentFragment();
        // The overlay is missing: its settings screen opens, and coming back granted turns row 0 on.
        assertFalse(shownOn(wizard, 0));
        // The overlay settings screen has already been started for a result just by opening the
        // wizard with the overlay denied. No click was needed.
        ShadowActivity.IntentForResult overlay = shadowOf(module.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The grant is switched on before the result arrives, and the result code is
        // RESULT_CANCELED. Row 0 can therefore only turn on if the wizard re-checks the real
        // setting instead of trusting the code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(module.get()).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownOn(wizard, 0));
        assertTrue(shownOn(wizard, 1));
        assertFalse(shownOn(wizard, 2));
        assertFalse(shownOn(wizard, 3));
        // Row 3 opens the app's settings; back on the wizard the user says it is on.
        click(((RecyclerView) wizard.getRootView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(module.get()).getNextStartedActivity().getAction());
        // The listener setting changes while the settings screen is in front. The pause and resume
        // then play the return to the wizard, which is when the confirmation dialog appears.
        listenerEnabled();
        module.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownOn(wizard, 2));
        assertTrue(shownOn(wizard, 3));
        // A brand-new wizard, built after this one, still reports item 3 as enabled. The answer
        // given in the dialog therefore outlives the fragment instance.
        assertTrue(((PermissionFragment) wizard().get().getCurrentFragment()).getItems().get(3).getEnabled());
    }

    /** A page that takes the back press itself. */
    public static class BackTakingPage extends BaseFragment {
        /**
         * Counts handleBackPressed calls, so a test can tell whether a back press reached the
         * page.
         */
        public int backs;

        @Override
        public boolean handleBackPressed() {
            // Returning true claims the back press, so the host must neither finish nor run its
            // default back handling.
            backs++;
            return true;
        }
    }

    private ModuleActivity backTakingModule() {
        // Uses the same hosting route as wizard(), naming this page instead. It works because the
        // page is a public static class with the default constructor, which creating a fragment
        // from its class name requires.
        return Robolectric.buildActivity(ModuleActivity.class, new Intent(app, ModuleActivity.class)
                .putExtra("fragmentName", BackTakingPage.class.getName())).setup().get();
    }

    @Test
    public void backGoesToThePageFirstAndStaysWhenThePageTakesIt() {
        ModuleActivity module = backTakingModule();
        // onBackPressed is called directly here; the next test covers the route through key
        // events.
        module.onBackPressed();
        assertEquals(1, ((BackTakingPage) module.getCurrentFragment()).backs);
        assertFalse(module.isFinishing());
    }

    @Test
    public void onlyTheBackKeyReachesThePageAndATakenBackKeepsTheScreen() {
        ModuleActivity module = backTakingModule();
        BackTakingPage page = (BackTakingPage) module.getCurrentFragment();
        // A volume press must leave the count at 0, showing that only the back key is forwarded to
        // the page.
        module.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        module.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, page.backs);
        // Down and up are both sent, as a real press does. The count of 1 afterwards shows one
        // back per full press, not one per event.
        module.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        module.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.backs);
        assertFalse(module.isFinishing());
    }

    @Test
    public void incomingCallShowsTheStoredVideoUntilTheCallEnds() throws Exception {
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // An empty file is saved under the call-show key, so the service has a stored video
        // without running the first test.
        File video = new File(app.getExternalFilesDir(null), "v1.mp4");
        video.createNewFile();
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putString("CallShowVideo", video.getPath()).commit();
        // Building ForegroundActivity is what starts the service, and its start intent carries the
        // action_phone_call action.
        ForegroundActivity foreground = Robolectric.buildActivity(ForegroundActivity.class, new Intent(app, ForegroundActivity.class)).setup().get();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("action_phone_call", start.getAction());
        // After 600 ms of looper time the activity must have finished itself, so any delay it
        // posts has to fit within that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(foreground.isFinishing());

        // The service is built from the very intent the activity sent, then startCommand is
        // delivered as the system would after startService.
        CallListenerService service = Robolectric.buildService(CallListenerService.class, start).create().startCommand(0, 1).get();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Robolectric's TelephonyManager shadow notifies registered listeners inside setCallState.
        // callView is therefore read at once, without idling, and the service must already have
        // registered.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertNotNull(service.callView);
        assertEquals("10086", ((TextView) service.callView.findViewById(R.id.tv_phone)).getText().toString());
        // Going idle, with a null number, must remove the view and clear the field.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertNull(service.callView);
    }

    @Test
    public void repairToolShowsEachGrantAndOpensItsSettings() throws Exception {
        // Only the write permission is granted, yet the test expects the read row to show enabled
        // and the overlay row not.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(false);
        RepairPermissionActivity repair = Robolectric.buildActivity(RepairPermissionActivity.class).setup().get();
        assertEquals("已开启", repair.tv_readPermission.getText().toString());
        assertEquals("未开启", repair.tv_floatPermission.getText().toString());
        // The float row opens the app details settings screen, not the overlay action the wizard
        // uses.
        click(repair.findViewById(R.id.rl_floatPermission));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(repair).getNextStartedActivity().getAction());
        click(repair.findViewById(R.id.rl_whiteList));
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(repair).getNextStartedActivity().getAction());
        // The accessibility service it checks is declared with its config.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        // get(0) needs at least one match. The assert pins the first declared accessibility
        // service of this package to MyAccessibilityService.
        assertEquals(MyAccessibilityService.class.getName(), services.get(0).serviceInfo.name);
    }
}
