/*
 * Exercises the settings-side screens under Robolectric against the TestEnv backend, with each
 * test starting from the agree flag written into the app's own preference file. Activities are
 * built through start() or mainOnMine(), which record every controller in started so tearDown can
 * pause, stop and destroy them after each test. Taps go through click(), which fails when the view
 * has no click listener and then drains the main looper so posted work runs before the assertions.
 * idle() moves the paused looper's clock forward for delayed work. Stored results are checked
 * through prefs(), which opens the same file the screens write.
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.MainActivity;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.fragment.CategoryChildFragment;
import com.torrator.music.fragment.CategoryFragment;
import com.torrator.music.fragment.RingChildFragment;
import com.txj.airs.ring.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Settings and the other screens: teenager mode, switches, privacy centre, web and text pages, feedback, the preview splash. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Holds every controller built by start() and mainOnMine(), so tearDown can take each activity
     * down even when an assertion failed midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Filled by onUserUpdate only while this object is registered, and only the web page test
     * registers it, so the count there starts at zero.
     */
    private final List<EB_UpdateUserInfo> userUpdates = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.backend();
        app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is on disk before any activity in the test
        // reads it.
        prefs().edit().putBoolean("agree", true).commit();
    }

    @After
    public void tearDown() {
        // Most tests never register this object and still reach this call.
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : started) {
            // Steps go in lifecycle order, so each activity's pause and stop callbacks run before
            // it is destroyed.
            c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onUserUpdate(EB_UpdateUserInfo event) {
        userUpdates.add(event);
    }

    @Test
    public void teenagerModeIsStoredAndCutsTheRingTabsAndWallpaperCategories() throws Exception {
        MainActivity main = mainOnMine();
        click(main.myFragment.getView().findViewById(R.id.tv_teenager));
        // Builds the teenager screen from the exact intent the mine tab fired, so any extras it
        // carries reach the screen.
        TeenagerActivity teenager = start(TeenagerActivity.class, TestEnv.nextStarted(TeenagerActivity.class));
        assertEquals("开启青少年模式", teenager.tv_switch.getText().toString());
        // Before the switch the ring pager shows 11 tabs; the next assertions show the same live
        // MainActivity changing without being restarted.
        assertEquals(11, main.ringFragment.tabLayout.getTabCount());

        click(teenager.tv_switch);
        assertTrue(prefs().getBoolean("isOpen", false));
        assertTrue(teenager.isFinishing());
        assertEquals(2, main.ringFragment.tabLayout.getTabCount());
        // Page 0 of the wallpaper pager is cast to CategoryFragment; its dynamic tab row has been
        // cut to 3 tabs at this point.
        CategoryFragment categories = (CategoryFragment) main.categoryFragment.pagerAdapter.fragments.get(0);
        assertEquals(3, categories.tabLayoutOfDynamic.getTabCount());
        // The pagers attach their pages through posted work, so the clock is moved 3 s before
        // pages() reads them.
        idle(3000);
        // pages() counts attached fragments, not tabs, so this checks what the pages hold rather
        // than how many tabs are shown.
        assertEquals("the tabs hold the teenager types", Arrays.asList(2, 6), pages(main.ringFragment, p -> ((RingChildFragment) p).type));
        assertEquals("the tabs hold the limited categories", Arrays.asList(1, 6), pages(categories, p -> ((CategoryChildFragment) p).categoryId));
    }

    @Test
    public void settingSwitchesDefaultOnAreStoredAndTheRowsAnswer() throws Exception {
        MainActivity main = mainOnMine();
        // The check-update row answers with a toast that the app is up to date, read back from
        // ShadowToast.
        click(main.myFragment.getView().findViewById(R.id.ll_checkUpdate));
        assertEquals("当前已为最新版本", ShadowToast.getTextOfLatestToast());
        click(main.myFragment.getView().findViewById(R.id.img_setting));
        SettingActivity setting = start(SettingActivity.class, TestEnv.nextStarted(SettingActivity.class));
        // All three switches start selected, which matches the default of true for the keys
        // asserted below.
        assertTrue(setting.img_autoSwitch.isSelected());
        assertTrue(setting.img_timeCountDownSwitch.isSelected());
        assertTrue(setting.img_chargeVoiceSwitch.isSelected());

        // This tap goes through and stores AutoPlaySwitch; the charge-voice tap right after it
        // falls inside the 1.5 s window and writes nothing.
        click(setting.findViewById(R.id.rl_autoPlay));
        click(setting.findViewById(R.id.rl_chargeVoiceSwitch));
        assertFalse("taps within 1.5 s are dropped", prefs().contains("ChargeVoiceSwitch"));
        // tap() clears lastClickTime before each row, so the charge-voice, countdown and contact
        // taps all count even though they follow at once.
        for (int row : new int[]{R.id.rl_chargeVoiceSwitch, R.id.rl_timeCountDownSwitch, R.id.tv_contact}) {
            tap(setting, row);
        }
        // The player service reads these keys (default true).
        assertFalse(prefs().getBoolean("AutoPlaySwitch", true));
        assertFalse(prefs().getBoolean("ChargeVoiceSwitch", true));
        assertFalse(prefs().getBoolean("TimeCountDownSwitch", true));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The contact row copies the contact_number string resource, so the clipboard's first item
        // must equal it.
        assertEquals(app.getString(R.string.contact_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(setting, R.id.rl_userService);
        // The user-service and privacy rows open WebViewActivity with types 0 and 1, which select
        // the first two pages in the web test's URL list.
        assertEquals(0, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));
        tap(setting, R.id.rl_secret);
        assertEquals(1, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));
        tap(setting, R.id.rl_aboutUs);
        assertNotNull(TestEnv.nextStarted(AboutUsActivity.class));
        // A fresh SettingActivity shows the auto-play switch off, so the switch state is read back
        // from preferences and not kept in memory.
        SettingActivity again = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(again.img_autoSwitch.isSelected());

        // The push switch starts selected; one tap both deselects it and writes pushStatus false.
        PushSwitchActivity push = start(PushSwitchActivity.class, new Intent(app, PushSwitchActivity.class));
        assertTrue(push.img_switch.isSelected());
        click(push.rl_switch);
        assertFalse(push.img_switch.isSelected());
        assertFalse(prefs().getBoolean("pushStatus", true));
    }

    @Test
    public void privacyCentreListsPermissionsWithTheirStateAndOpensSettingsAndPages() {
        // Only CALL_PHONE is granted, and only the fourth row shows granted below, so that row
        // follows CALL_PHONE.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        SecretSettingActivity secret = start(SecretSettingActivity.class, new Intent(app, SecretSettingActivity.class));
        click(secret.findViewById(R.id.rl_permission));
        PermissionSettingActivity permissions = start(PermissionSettingActivity.class, TestEnv.nextStarted(PermissionSettingActivity.class));
        RecyclerView list = permissions.findViewById(R.id.rv_permission);
        // The list has no child views until it is measured and laid out, so layout() gives it a
        // 1080×1920 frame in which all four rows bind.
        layout(list);
        assertEquals(4, list.getChildCount());
        boolean[] granted = {false, false, false, true};
        for (int i = 0; i < granted.length; i++) {
            assertEquals(granted[i], list.getChildAt(i).findViewById(R.id.img_status).isSelected());
        }
        // Tapping a row's status icon opens the system app-details screen for this package, not a
        // runtime permission request.
        click(list.getChildAt(0).findViewById(R.id.img_status));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The grant is made while the settings screen is notionally open, so the change is only
        // seen when the result comes back.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is RESULT_CANCELED, as the settings screen returns, and the first row still
        // refreshes, so the refresh does not depend on the result code.
        shadowOf(permissions).receiveResult(settings, Activity.RESULT_CANCELED, null);
        layout(list);
        assertTrue(list.getChildAt(0).findViewById(R.id.img_status).isSelected());

        click(secret.findViewById(R.id.rl_secret));
        // The privacy-centre pages use web types 4 and 5, the last two entries of the web test's
        // URL list.
        assertEquals(4, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));
        click(secret.findViewById(R.id.rl_sdk));
        assertEquals(5, TestEnv.nextStarted(WebViewActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void webPagesLoadTheirTypesAndThePageScriptPaysDownloadsAndCloses() throws Exception {
        // Index is the type: types 0 and 1 append this app's package name as a query, and types 2
        // and 3 share one page.
        String[] urls = {"https://docs.example/sound/agreement.html?packageName=" + app.getPackageName(),
                "https://docs.example/sound/privacy.html?packageName=" + app.getPackageName(),
                "https://static.example/other/userProtocol.html", "https://static.example/other/userProtocol.html",
                "https://docs.example/sound/info.html", "https://docs.example/sound/sdk.html"};
        for (int type = 0; type < urls.length; type++) {
            // With no url extra the page is chosen from the type alone.
            assertEquals(urls[type], shadowOf(web(type, null).webView).getLastLoadedUrl());
        }
        // Type 9 is outside the list, and the url extra is loaded unchanged.
        WebViewActivity page = web(9, "https://docs.example/page.html");
        assertEquals("https://docs.example/page.html", shadowOf(page.webView).getLastLoadedUrl());

        // The page script reaches the bridge through the name android, so the object registered
        // under that name is the one cast here.
        WebViewActivity.JsBridge script = (WebViewActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("android");
        // Registering only now means the single update expected below can only come from the pay
        // call.
        EventBus.getDefault().register(this);
        // notifyPayResult(0) ends in a success toast and one EB_UpdateUserInfo; the toast comes
        // through posted work, hence waitFor rather than a direct assertion.
        fromPage(() -> script.notifyPayResult(0));
        TestEnv.waitFor(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, userUpdates.size());
        // The file comes from TestEnv's backend, so the completion toast shows a real download
        // finished.
        fromPage(() -> script.downloadUrl(TestEnv.backend.url() + "media/m1.wav"));
        TestEnv.waitFor(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        fromPage(script::closePage);
        // Checked straight after the join with no looper drain in between.
        assertTrue(page.isFinishing());

        WebViewTestActivity test = start(WebViewTestActivity.class, new Intent(app, WebViewTestActivity.class));
        // The text has spaces at both ends, and the assertion shows they are trimmed before the
        // URL is loaded.
        test.et_content.setText(" https://docs.example/t.html ");
        click(test.tv_sure);
        assertEquals("https://docs.example/t.html", shadowOf(test.webView).getLastLoadedUrl());
    }

    @Test
    public void webPageLinksStayInThePageOnlyOnItsOwnSite() {
        // Type 4 opens a page on the same host as the link tested next.
        WebViewActivity page = web(4, null);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // A link on the page's own host returns true and is loaded by this web view, so the last
        // loaded URL changes.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://docs.example/sound/sdk.html"));
        assertEquals("https://docs.example/sound/sdk.html", shadowOf(page.webView).getLastLoadedUrl());
        // A link to another host also returns true, but the web view keeps its URL and the link
        // goes out as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://elsewhere.example/pay.html"));
        assertEquals("https://docs.example/sound/sdk.html", shadowOf(page.webView).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/pay.html", browser.getDataString());
    }

    @Test
    public void textPagesShowTheirAssets() {
        // Type 0 shows the privacy text and type 1 the agreement, each page starting with its own
        // title, which shows the content comes from that type's asset.
        TextShowActivity privacy = start(TextShowActivity.class, new Intent(app, TextShowActivity.class).putExtra("type", 0));
        assertEquals("隐私政策", privacy.tv_titleText.getText().toString());
        assertTrue(privacy.tv_content.getText().toString().startsWith("隐私政策（占位文本）"));
        TextShowActivity agreement = start(TextShowActivity.class, new Intent(app, TextShowActivity.class).putExtra("type", 1));
        assertEquals("用户协议", agreement.tv_titleText.getText().toString());
        assertTrue(agreement.tv_content.getText().toString().startsWith("用户协议（占位文本）"));
    }

    @Test
    public void feedbackIsSubmittedFromTheTitleBarOnlyWithText() {
        SuggestionActivity suggestion = start(SuggestionActivity.class, new Intent(app, SuggestionActivity.class));
        // Submit sits in the title bar's right text; with empty content it only toasts a prompt
        // and leaves the page open.
        assertEquals("提交", suggestion.tv_titleRight.getText().toString());
        click(suggestion.tv_titleRight);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(suggestion.isFinishing());
        suggestion.et_content.setText("铃声再多一些");
        // Once there is text, the same tap toasts thanks and finishes the page.
        click(suggestion.tv_titleRight);
        assertEquals("非常感谢您的建议，我们会及时查阅！", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void previewSplashGoOpensMainWithTheLoginOnTop() {
        PreviewSplashActivity preview = start(PreviewSplashActivity.class, new Intent(app, PreviewSplashActivity.class));
        // The video is played from a resource of this app's package.
        assertEquals("android.resource://" + app.getPackageName() + "/0", shadowOf(preview.videoView).getVideoURIString());
        click(preview.img_go);
        // So MainActivity was started first, and LoginByWxActivity, started after it with
        // isFromSplash set, ends up on top.
        Intent login = shadowOf(app).getNextStartedActivity(); // the latest start comes first
        assertEquals(LoginByWxActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromSplash", false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    /** From the launcher to MainActivity, then the wallpaper tab and the mine tab. */
    private MainActivity mainOnMine() throws Exception {
        // setup() runs the launcher splash through create, start and resume; it is kept in started
        // so tearDown destroys it as well.
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        started.add(splash);
        // The splash starts MainActivity through posted or delayed work, so the loop waits until
        // an intent is queued and then builds MainActivity from it.
        TestEnv.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        MainActivity main = start(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity());
        idle(3000);
        // The wallpaper tab is visited before the mine tab, and each tab switch gets 3 s of looper
        // time so its fragments and pagers attach.
        click(main.findViewById(R.id.tv_upload));
        idle(3000);
        click(main.findViewById(R.id.tv_mine));
        idle(3000);
        return main;
    }

    private WebViewActivity web(int type, String url) {
        // url may be null, and WebViewActivity then takes the page from the type.
        return start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("type", type).putExtra("url", url));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed and visible, so views and listeners exist when the
        // test touches them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** What the attached pages of a pager fragment show. */
    private static List<Integer> pages(Fragment pager, Function<Fragment, Integer> shows) {
        // Keeps only fragments that are added and not detached, in FragmentManager order, so a
        // pager's stale pages are left out.
        List<Integer> shown = new ArrayList<>();
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page.isAdded() && !page.isDetached()) {
                shown.add(shows.apply(page));
            }
        }
        return shown;
    }

    private SharedPreferences prefs() {
        // Must be the file name the app writes to, or every preference assertion reads an empty
        // file and gets its default.
        return app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
    }

    private static void tap(SettingActivity setting, int row) {
        // lastClickTime is compared with wall-clock time, so 0 lies far outside the 1.5 s window.
        setting.lastClickTime = 0; // as if 1.5 s (wall clock) had passed since the last tap
        click(setting.findViewById(row));
    }

    private static void layout(View view) {
        // Exact 1080×1920 specs give the list a screen-sized area so its rows are created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The page script calls the bridge on the web view's own thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join makes every synchronous effect of the bridge call visible on return; work the call
        // posts still needs waitFor.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a wrong or unwired id
        // fails here instead of passing silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        // Runs delayed main-thread work that falls due within the given span of the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
