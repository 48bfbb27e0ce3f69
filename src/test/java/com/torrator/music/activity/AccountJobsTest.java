/*
 * Exercises the account screens under Robolectric against the shared local backend. It covers
 * one-click, WeChat and phone-code login, the two profile tabs, logout and account deletion,
 * copying the contact number, and the carrier subscription page. Most tests reach the app as a
 * user does, through mineTab, which waits for the launcher to start MainActivity and then opens
 * the mine tab. Others build a single activity and feed it listener callbacks or WeChat intents
 * directly. Results are read from toasts, started intents, the latest dialog and the user cached
 * in MyApplication, and asserts that follow a request wait through TestEnv.waitFor.
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.fragment.MineFragment;
import com.torrator.music.fragment.MyFragment;
import com.txj.airs.ring.R;
import com.txj.airs.ring.wxapi.WXEntryActivity;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.callback.EnvCheckListener;
import app.callback.LoginTokenListener;
import app.data.AppDataUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        freshStart();
    }

    /** Shared with VipJobsTest: the backend, and clicks on. */
    static void freshStart() throws Exception {
        // Readies the backend and turns the click guard back on before every test in this class.
        TestEnv.backend();
    }

    /** Clicks a view the given milliseconds (wall clock, which the screens' click windows read) after the last click. */
    static void clickLater(View view, long millis) throws InterruptedException {
        // Pending main-looper work is drained first, so an earlier click has been fully handled
        // before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A real sleep is used because the click windows compare wall-clock times, which the
        // looper's clock does not move.
        Thread.sleep(millis);
        view.performClick();
    }

    /** The user's way in: the launcher signs in as a guest, then the main screen opens on the mine tab. */
    static ActivityController<MainActivity> mineTab() throws Exception {
        // setup() takes the launcher through create, start and resume. It then signs in and, once
        // the backend answers, starts the next screen.
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // peek leaves the intent queued, so the next line can still take it.
        TestEnv.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // The tab click is followed by draining the looper, so the fragment switch and any work it
        // posted finish before the caller looks.
        main.get().findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the button of the dialog on screen (ConfirmDialog's bt_sure, …). */
    private static void clickInDialog(int id) {
        // Assumes the dialog just opened is the latest one Robolectric has seen; if another dialog
        // opened later, that one would be clicked instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** What WeChat delivers to the app's entry activity, built by the SDK's own channel as WeChat sends it. */
    static Intent fromWeChat(BaseResp resp, String entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response is written with the SDK's own toBundle, so the entry activity decodes it as
        // it would a real response.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry;
        args.content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        args.bundle = bundle;
        // send starts the entry activity through the application, so the intent is taken from the
        // application's started activities rather than built here.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private static ClickableSpan span(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        int at = spanned.toString().indexOf(text);
        // Returns the first ClickableSpan covering the first character of the given text within
        // the view's spanned text.
        return spanned.getSpans(at, at + 1, ClickableSpan.class)[0];
    }

    @Test
    public void oneClickLoginFromSplashSignsInByPhoneAndRefreshesMineTab() throws Exception {
        MainActivity main = mineTab().get();
        // The guest id is read after the launcher's sign-in, so the later phone login can be shown
        // to replace it.
        String guestId = MyApplication.getUserToken();
        PreviewSplashActivity preview = Robolectric.buildActivity(PreviewSplashActivity.class).setup().get();
        preview.findViewById(R.id.img_go).performClick();
        Intent login = shadowOf(preview).getNextStartedActivity(); // the latest first
        assertEquals(LoginByWxActivity.class.getName(), login.getComponent().getClassName());
        // img_go starts two activities: the login screen comes out first, then MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        ActivityController<LoginByWxActivity> controller = Robolectric.buildActivity(LoginByWxActivity.class, login).setup();
        // The screen signs in by phone and finishes once the backend answers, so the test waits on
        // isFinishing.
        TestEnv.waitFor(() -> controller.get().isFinishing());
        UserInfo user = MyApplication.getCachedUserInfo();
        assertTrue(user.isPhoneLogin());
        assertEquals(user.getUserId(), MyApplication.getUserToken());
        // The token now equals the phone user's id, which differs from the guest's id.
        assertNotEquals(guestId, user.getUserId());
        // EB_UpdateUserInfo made the mine tab show the phone user.
        assertEquals(user.getPhoneNo(), main.myFragment.tv_nickName.getText().toString());
        controller.destroy();
    }

    @Test
    public void oneClickTokenRefusedByTheServerSaysSo() throws Exception {
        ActivityController<LoginByWxActivity> controller = Robolectric.buildActivity(LoginByWxActivity.class).setup();
        // A 600000 code with an empty token still ends in the toast 登录凭证无效 once the answer
        // arrives.
        new LoginTokenListener(controller.get()).onTokenSuccess("{\"code\":\"600000\",\"token\":\"\"}");
        TestEnv.waitFor(() -> "登录凭证无效".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();
    }

    @Test
    public void tokenResultCodesDecideOneClickLoginAndTheWayBack() throws Exception {
        ActivityController<LoginByWxActivity> controller = Robolectric.buildActivity(LoginByWxActivity.class).setup();
        LoginByWxActivity activity = controller.get();
        // Codes other than 600000 sign nobody in.
        new LoginTokenListener(activity).onTokenSuccess("{\"code\":\"600001\"}");
        // Even a non-empty token under a code other than 600000 leaves pendingToken null.
        new LoginTokenListener(activity).onTokenSuccess("{\"code\":\"600002\",\"token\":\"t\"}");
        assertNull(activity.pendingToken);
        // A failed token goes back only where the config's provinceStatus is 1.
        new LoginTokenListener(activity).onTokenFailed("{\"code\":\"600011\"}");
        assertFalse(activity.isFinishing());
        MyAppServerConfigInfo config = AppDataUtils.getAppConfig(activity);
        // The config is saved through AppDataUtils, so the next failure sees provinceStatus 1.
        config.setProvinceStatus("1");
        AppDataUtils.saveServerConfig(activity, config);
        new LoginTokenListener(activity).onTokenFailed("{\"code\":\"700000\"}");
        assertTrue(activity.isFinishing());
        // A failed environment check turns one-click login off.
        new EnvCheckListener(activity).onTokenFailed("{\"code\":\"600008\"}");
        // After that, the phone-login button only shows the toast 当前网络环境不支持一键登录.
        activity.findViewById(R.id.tv_phoneLogin).performClick();
        assertEquals("当前网络环境不支持一键登录", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void weChatLoginTakesTheCodeWeChatSendsBackAndGoesOnToBuy() throws Exception {
        // With goBuy set to true, a finished login goes on to PayActivity, as the last assert of
        // this test shows.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("goBuy", true)).setup();
        LoginActivity login = controller.get();
        // tv_login starts WeChat authorisation; the responses below arrive as new WXEntryActivity
        // intents.
        login.findViewById(R.id.tv_login).performClick();
        // A denied authorisation posts no code.
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(denied, WXEntryActivity.class.getName())).setup();
        // One second of looper time gives any posted result a chance to run, and the login screen
        // stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());

        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(granted, WXEntryActivity.class.getName())).setup().get();
        // The entry activity finishes as soon as it has handed on a granted code.
        assertTrue(entry.isFinishing());
        // The code is sent to the backend, so login finishes only once the answer reaches the main
        // looper.
        TestEnv.waitFor(login::isFinishing);
        // A non-empty member id shows that the WeChat sign-in was stored in loginBean.
        assertTrue(MyApplication.loginBean.getMemberId().length() > 0);
        assertEquals(PayActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void phoneAndCodeLoginChecksFieldsAndCountsDownSixtySeconds() throws Exception {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        TextView getCode = activity.tv_getVerifyCode;
        // With the phone field empty, the first check shows 请填写手机号.
        clickLater(getCode, 0);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        activity.et_phone.setText("1380000");
        assertEquals(View.VISIBLE, activity.img_clearPhone.getVisibility());
        clickLater(getCode, 0);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast()); // within the shared 2 s window
        // Two seconds later the seven-digit number is checked and rejected with 手机号填写有误.
        clickLater(getCode, 2000);
        assertEquals("手机号填写有误", ShadowToast.getTextOfLatestToast());
        activity.et_phone.setText("13800000000");
        clickLater(getCode, 2000);
        // An eleven-digit number requests a code. One second of looper time moves the countdown
        // label to 59s, and the button stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // Logging in without a code, 2 s after the last click so the window does not swallow it,
        // shows 请填写验证码.
        clickLater(activity.findViewById(R.id.tv_login), 2000);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // Sixty more seconds bring the total past 60 s, which ends the countdown and restores the
        // label and the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void profileTabsShowUserAndMemberBadgeAfterEachUpdate() throws Exception {
        MainActivity main = mineTab().get();
        MyFragment my = main.myFragment;
        // Waits until the cached user is the signed-in guest, so the badge check starts from a
        // user who is not a member.
        TestEnv.waitFor(() -> MyApplication.getCachedUserInfo().getUserId().equals(MyApplication.getUserToken()));
        assertEquals(View.GONE, my.img_maker.getVisibility());
        // A WeChat member with two collections (the test's own user, not one the backend made).
        UserInfo member = new UserInfo();
        member.setGuestStatus("1");
        member.setNikeName("微信用户");
        member.setMemberStatus("1");
        // memberEnd is set one day (86 400 000 ms) ahead of now, so the membership is current.
        member.setMemberEnd(System.currentTimeMillis() + 86_400_000L);
        member.setCollectCount("2");
        MyApplication.saveUserInfo(member);
        // MyFragment redraws from the cache as soon as the event is posted, as the asserts right
        // after it show.
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        assertEquals("微信用户", my.tv_nickName.getText().toString());
        assertEquals("2", my.tv_collectCount.getText().toString());
        assertEquals(View.VISIBLE, my.img_maker.getVisibility());
        // For a member, the become-VIP row only shows the toast 您已是会员！.
        my.rl_becomeVip.performClick();
        assertEquals("您已是会员！", ShadowToast.getTextOfLatestToast());

        // MineFragment reloads the user from the server on each update: the guest is no member.
        MineFragment mine = new MineFragment();
        // commitNow builds the fragment's views at once; at first they show the cached member's
        // badge.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals(View.VISIBLE, mine.img_maker.getVisibility());
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        TestEnv.waitFor(() -> mine.img_maker.getVisibility() == View.GONE);
        UserInfo guest = MyApplication.getCachedUserInfo();
        // The name and the ID:uuid line both come from the guest the server sent back.
        assertEquals(guest.getNikeName(), mine.tv_nickName.getText().toString());
        assertEquals("ID:" + guest.getUuid(), mine.tv_id.getText().toString());
    }

    @Test
    public void profileTabsShowAGuestWhileNoUserIsLoadedAndTakeANewView() throws Exception {
        MainActivity main = mineTab().get();
        MyFragment my = main.myFragment;
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // As between a logout and the next user: nothing cached.
        MyApplication.saveUserInfo(null);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        assertEquals("游客", my.tv_nickName.getText().toString());
        // Called directly, refreshUserInfo shows the fallback name without waiting for any server
        // answer.
        mine.refreshUserInfo();
        assertEquals("游客", mine.tv_nickName.getText().toString());
        // Each view is built again for the same fragment.
        for (androidx.fragment.app.Fragment tab : new androidx.fragment.app.Fragment[]{my, mine}) {
            main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        // After detaching and attaching again, the field points at the newly built view, which is
        // in the window.
        assertTrue(my.tv_nickName.isAttachedToWindow());
    }

    @Test
    public void logOutAndDeleteAccountFromSettings() throws Exception {
        MainActivity main = mineTab().get();
        String oldId = MyApplication.getUserToken();
        main.findViewById(R.id.img_setting).performClick();
        // The settings intent is kept, so the same intent opens settings a second time below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.tv_loginOut.performClick();
        clickInDialog(R.id.bt_sure);
        // Settings finish once the backend has made a fresh guest and that guest is cached.
        TestEnv.waitFor(settings::isFinishing);
        String newId = MyApplication.getUserToken(); // a fresh guest
        assertNotEquals(oldId, newId);
        assertEquals(newId, MyApplication.getCachedUserInfo().getUserId());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        clickLater(again.rl_unregister, 0);
        clickInDialog(R.id.bt_sure);
        TestEnv.waitFor(again::isFinishing);
        // Deleting the account leaves an empty token and no cached user.
        assertEquals("", MyApplication.getUserToken());
        assertNull(MyApplication.getCachedUserInfo());
    }

    @Test
    public void deleteAccountFromAboutUsReloadsTheUserAndCloses() throws Exception {
        MainActivity main = mineTab().get();
        String id = MyApplication.getUserToken();
        main.findViewById(R.id.ll_aboutUs).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The about screen shows the version name V1.0.6.
        assertEquals("V1.0.6", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        about.findViewById(R.id.tv_unregister).performClick();
        clickInDialog(R.id.bt_sure);
        TestEnv.waitFor(about::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Unlike deletion from settings, deletion here reloads a user with the same id.
        assertEquals(id, MyApplication.getCachedUserInfo().getUserId());
        // the blank guest goes on: a ring list is still made
        main.findViewById(R.id.ll_ringList).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("注销后");
        add.findViewById(R.id.tv_sure).performClick();
        TestEnv.waitFor(() -> "新建铃单成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactUsCopiesTheContactNumber() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.ll_contact).performClick();
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The number is read from resources, so the assert holds whatever value it is set to.
        String number = contact.getString(R.string.contact_number);
        TextView tv = contact.findViewById(R.id.tv_contact);
        assertEquals(number, tv.getText().toString());
        // Tapping the number puts it on the clipboard as the first item of the primary clip.
        tv.performClick();
        ClipboardManager cm = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void carrierSubscriptionPageTakesThePhoneAndAnswersThePageScript() throws Exception {
        // Only the sign-in that mineTab performs is needed here; its controller is not kept.
        mineTab();
        LoginByWxActivity oneClick = Robolectric.buildActivity(LoginByWxActivity.class).setup().get();
        // One-click phone login makes the cached user a phone user, whose number the page then
        // fills in.
        oneClick.findViewById(R.id.tv_phoneLogin).performClick();
        TestEnv.waitFor(oneClick::isFinishing);
        String phone = MyApplication.getCachedUserInfo().getPhoneNo();

        LoginMobileAfterActivity page = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        // The page fills et_phone only after a request, so the test waits until it matches.
        TestEnv.waitFor(() -> page.et_phone.getText().toString().equals(phone));
        // In tv_tip, 《服务协议》 opens the web page with type 0, 《隐私政策》 with type 1, the number opens a
        // dial intent, and 热门铃声 opens a URL carrying the phone.
        span(page.tv_tip, "《服务协议》").onClick(page.tv_tip);
        assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("type", -1));
        span(page.tv_tip, "《隐私政策》").onClick(page.tv_tip);
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("type", -1));
        span(page.tv_tip, "400-000-0000").onClick(page.tv_tip);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        span(page.tv_tip, "热门铃声").onClick(page.tv_tip);
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("url").contains("phone=" + phone));

        // A ten-digit number is rejected with 手机号码有误！.
        page.et_phone.setText("1380000000");
        clickLater(page.findViewById(R.id.img_commit), 0);
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        page.et_phone.setText(phone);
        clickLater(page.findViewById(R.id.img_commit), 0);
        // A valid number opens a dialog whose WebView loads a URL carrying telNum.
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("telNum=" + phone));
        // The bridge is registered under the name android; notifyPayResult is called on it by
        // reflection, as the page script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("notifyPayResult", int.class).invoke(bridge, 1);
        // Result 1 shows 开通失败！, finishes the page and closes the dialog.
        assertEquals("开通失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
