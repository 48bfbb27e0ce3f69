/*
 * Checks which VIP page opens and how each pay page ends, driven by three inputs: server-config
 * flags set through config(), an Alipay handler registered by installAlipay(), and active members
 * built by member(). setUp calls AccountJobsTest.freshStart() before each test, and most tests
 * reach the mine tab through AccountJobsTest.mineTab(). AppUtils.openVipPage and the rl_becomeVip
 * row choose a page from those inputs, and the UserInfo VIP checks read the same config and
 * package manager. Only paidRenewalReloadsTheMemberAndReturns2002 marks the user paid at the
 * backend; the other pay tests assert that memberStatus stays "0".
 */
package com.torrator.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torrator.music.MainActivity;
import com.torrator.music.MyApplication;
import com.torrator.music.TestEnv;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.torrator.music.bean.UserInfo;
import com.txj.airs.ring.R;
import com.txj.airs.ring.wxapi.WXEntryActivity;
import com.txj.airs.ring.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.data.AppDataUtils;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Before
    public void setUp() throws Exception {
        AccountJobsTest.freshStart();
    }

    /** The mine tab's VIP entry (hidden by flushView, still wired): the page the route picks. */
    private static <T extends Activity> ActivityController<T> openVip(MainActivity main, Class<T> expected) {
        // performClick is called directly, so the row fires even though it is hidden.
        main.myFragment.rl_becomeVip.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the page from the intent that was fired, so its extras reach the page.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static void config(String signMemStatus, String existsPayType) {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the stored config and writes it back with two fields changed, so its other fields
        // keep their values.
        MyAppServerConfigInfo config = AppDataUtils.getAppConfig(context);
        config.setSignMemStatus(signMemStatus);
        config.setExistsPayType(existsPayType);
        AppDataUtils.saveServerConfig(context, config);
    }

    /** Makes an app answer the alipays scheme, as an installed Alipay does. */
    private static void installAlipay() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.SchemeActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // The activity must be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** An active member (the test's own object; the backend makes nobody a member). */
    private static UserInfo member(String firstInterest, String signStatus, long endFromNow) {
        UserInfo user = new UserInfo();
        user.setGuestStatus("1");
        user.setMemberStatus("1");
        // endFromNow is in milliseconds, so -1000 gives a membership that ended a second ago and
        // 86_400_000 one that ends a day from now.
        user.setMemberEnd(System.currentTimeMillis() + endFromNow);
        user.setFirstInterest(firstInterest);
        user.setSignStatus(signStatus);
        // Every member starts non-special; userInfoMemberRules changes this to "1" on its own
        // copy.
        user.setSpecialMember("0");
        return user;
    }

    private static void clickAfterFrame(View view) {
        // Draining first lets listeners that are set in posted work get attached; the click result
        // is not asserted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static class Updates {
        public int count;

        @Subscribe
        public void onUpdate(EB_UpdateUserInfo event) {
            count++;
        }
    }

    @Test
    public void vipRouteFollowsConfigAlipayAndMember() throws Exception {
        MainActivity main = AccountJobsTest.mineTab().get();
        // signMemStatus 1 (the default): BecomeVipActivityNew for a non-member.
        openVip(main, BecomeVipActivityNew.class).destroy();
        config("0", "0");
        AppUtils.openVipPage(main, 2);
        assertEquals(VipRenewalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        installAlipay();
        AppUtils.openVipPage(main, 2);
        // With signMemStatus 0 a non-member gets the renewal page whether or not Alipay is
        // installed.
        assertEquals(VipRenewalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MyApplication.saveUserInfo(member("1", "0", 86_400_000L));
        AppUtils.openVipPage(main, 2);
        // An active member with firstInterest "1" is sent to the sign page under route 2, while
        // route 4 goes to the pay page.
        assertEquals(VipSignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppUtils.openVipPage(main, 4);
        assertEquals(VipPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userInfoMemberRules() {
        assertFalse(member("0", "0", -1000).isVip());
        assertFalse(member("1", "1", -1000).isRenewalVip());
        assertTrue(member("0", "0", 86_400_000L).isVip());
        assertTrue(member("1", "1", 86_400_000L).isVip());
        assertTrue(member("2", "0", 86_400_000L).isRenewalVip());
        assertFalse(member("0", "0", 86_400_000L).isRenewalVip());
        UserInfo special = member("1", "0", 86_400_000L);
        special.setSpecialMember("1");
        assertTrue(special.isVip()); // no Alipay to take the user to
        installAlipay();
        // After Alipay is registered the special member is no longer VIP, while the ordinary
        // member below stays VIP.
        assertFalse(special.isVip());
        assertTrue(member("1", "0", 86_400_000L).isVip());
        // isReallyVip: signMemStatus 1 takes the active status, otherwise only signStatus "1".
        assertTrue(member("0", "0", 86_400_000L).isReallyVip());
        assertFalse(member("0", "1", -1000).isReallyVip());
        config("0", "0");
        // With signMemStatus 0 an active member with signStatus "0" is not really VIP, and an
        // expired one with signStatus "1" is.
        assertFalse(member("0", "0", 86_400_000L).isReallyVip());
        assertTrue(member("0", "1", -1000).isReallyVip());
    }

    @Test
    public void buyMembershipShowsPackagesAndStaysUnpaid() throws Exception {
        MainActivity main = AccountJobsTest.mineTab().get();
        ActivityController<BecomeVipActivityNew> controller = openVip(main, BecomeVipActivityNew.class);
        BecomeVipActivityNew vip = controller.get();
        // Packages arrive from the backend asynchronously, so the page is polled until all four
        // are listed.
        TestEnv.waitFor(() -> vip.memberList.size() == 4);
        assertEquals(3, vip.vipPackageAdapter.selectedPosition); // the last type "4", the lifetime package
        // The row for position 3 may not be bound yet, so the list scrolls to it and the test
        // waits for its view holder.
        vip.rvVipMenu.scrollToPosition(3);
        TestEnv.waitFor(() -> vip.rvVipMenu.findViewHolderForAdapterPosition(3) != null);
        View lifetime = vip.rvVipMenu.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("终身会员", ((TextView) lifetime.findViewById(R.id.tv_open_way)).getText().toString());
        assertEquals("198.0", ((TextView) lifetime.findViewById(R.id.tv_pay_price)).getText().toString());
        assertEquals("￥598.0", ((TextView) lifetime.findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals(View.VISIBLE, lifetime.findViewById(R.id.tv_vip_page_discount).getVisibility());
        assertEquals("未开通", vip.tvIsOpen.getText().toString());
        assertTrue(vip.countDownTime < vip.defaultCountDownTime); // the offer countdown runs
        Spanned service = (Spanned) vip.tv_vipService.getText();
        // The first clickable span in the service text opens the web page with type 2.
        service.getSpans(0, service.length(), ClickableSpan.class)[0].onClick(vip.tv_vipService);
        assertEquals(2, shadowOf(vip).getNextStartedActivity().getIntExtra("type", -1));

        // WeChat (the default): the order goes to WeChat, which is not installed here.
        clickAfterFrame(vip.findViewById(R.id.img_commit));
        shadowOf(Looper.getMainLooper()).idle();
        // Any toast other than order failure means the order was created and handed on to WeChat.
        assertNotEquals("创建订单失败！", ShadowToast.getTextOfLatestToast());
        // Alipay: the stand-in answers cancelled.
        clickAfterFrame(vip.ll_zfb_payButton);
        clickAfterFrame(vip.findViewById(R.id.img_commit));
        TestEnv.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());
        assertEquals("0", MyApplication.getCachedUserInfo().getMemberStatus());
        controller.pause().destroy();

        // existsPayType 1 leaves Alipay only.
        config("1", "1");
        BecomeVipActivityNew alipayOnly = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        // existsPayType 1 hides the WeChat button on a freshly built page and makes payType start
        // at 1.
        assertEquals(View.GONE, alipayOnly.ll_vx_payButton.getVisibility());
        assertEquals(1, alipayOnly.payType);
    }

    @Test
    public void renewalShowsItsPackageAndReturns2002Unpaid() throws Exception {
        MainActivity main = AccountJobsTest.mineTab().get();
        config("0", "0");
        ActivityController<VipRenewalActivity> controller = openVip(main, VipRenewalActivity.class);
        VipRenewalActivity vip = controller.get();
        // The member package loads asynchronously; the price, original price and renewal copy
        // below come from it.
        TestEnv.waitFor(() -> vip.getMemberInfo() != null);
        assertEquals("15.0", vip.binding.tvPrice.getText().toString());
        assertEquals("原价：30.0", vip.binding.tvOriginalPrice.getText().toString());
        assertEquals("到期自动续费\n可随时取消", vip.binding.tvBottomCopy.getText().toString());
        assertEquals(View.GONE, vip.binding.tvVipRule.getVisibility());
        vip.binding.imgBuy.performClick();
        // Without an Alipay handler the buy button only toasts and starts no payment.
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        installAlipay();
        vip.binding.imgBuy.performClick();
        // With Alipay registered the failed payment finishes the page, and 2002 is returned even
        // though nothing was paid.
        TestEnv.waitFor(vip::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2002, shadowOf(vip).getResultCode());
        assertEquals("0", MyApplication.getCachedUserInfo().getMemberStatus());
        controller.destroy();
    }

    /** The one paid path: the test marks the user paid at the backend and has WeChat answer paid. */
    @Test
    public void paidRenewalReloadsTheMemberAndReturns2002() throws Exception {
        ActivityController<MainActivity> main = AccountJobsTest.mineTab();
        config("0", "0");
        ActivityController<VipRenewalActivity> controller = openVip(main.get(), VipRenewalActivity.class);
        // MainActivity is stopped so the later start().resume() makes it refresh its mine tab.
        main.pause().stop();
        VipRenewalActivity vip = controller.get();
        Updates updates = new Updates();
        EventBus.getDefault().register(updates);
        try {
            // Marked at the backend for the current user's token, so the renewal page's reload
            // finds a member.
            TestEnv.backend.markPaidForTest(MyApplication.getUserToken(), "5");
            PayResp paid = new PayResp();
            paid.errCode = BaseResp.ErrCode.ERR_OK;
            // Building WXPayEntryActivity from a WeChat-style intent delivers the paid response,
            // as WeChat's return would.
            Robolectric.buildActivity(WXPayEntryActivity.class, AccountJobsTest.fromWeChat(paid, WXPayEntryActivity.class.getName())).setup();
            TestEnv.waitFor(vip::isFinishing);
        } finally {
            // The default EventBus outlives the test, so the subscriber is removed even when the
            // wait fails.
            EventBus.getDefault().unregister(updates);
        }
        assertEquals(1, updates.count);
        assertEquals(2002, shadowOf(vip).getResultCode());
        assertEquals("1", MyApplication.getCachedUserInfo().getMemberStatus());
        controller.destroy();
        main.start().resume();
        // On resume the mine tab reloads the user, and img_maker becomes visible only now that the
        // user is a member.
        TestEnv.waitFor(() -> main.get().myFragment.img_maker.getVisibility() == View.VISIBLE);
    }

    @Test
    public void signContractOpensTheSignPageAndReloadsOnReturn() throws Exception {
        installAlipay();
        MainActivity main = AccountJobsTest.mineTab().get();
        config("0", "0");
        MyApplication.saveUserInfo(member("1", "0", 86_400_000L));
        AppUtils.openVipPage(main, 2);
        VipSignActivity sign = Robolectric.buildActivity(VipSignActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Starts are kept app-wide: skip what the main screen started for result before.
        Intent[] found = new Intent[1];
        TestEnv.waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(sign).getNextStartedActivityForResult();
            if (started != null && started.requestCode == 10001) {
                found[0] = started.intent;
            }
            return found[0] != null;
        });
        Intent page = found[0];
        // The page opened for request 10001 points to the backend's sign/ path.
        assertTrue(page.getDataString().startsWith(TestEnv.backend.url() + "sign/"));
        shadowOf(sign).receiveResult(page, Activity.RESULT_OK, null);
        TestEnv.waitFor(sign::isFinishing);
        // Returning RESULT_OK finishes the page with 201, yet signStatus stays "0" because the
        // backend has signed nothing.
        assertEquals(201, shadowOf(sign).getResultCode());
        assertEquals("0", MyApplication.getCachedUserInfo().getSignStatus());

        // The sign service returns through the svkj scheme, which the manifest gives to VipSignActivity.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("svkj://sign"));
        assertEquals(VipSignActivity.class.getName(),
                main.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // A page started from the deep link shows the success toast and also finishes with 201.
        VipSignActivity returned = Robolectric.buildActivity(VipSignActivity.class, back).setup().get();
        assertEquals("签约成功！", ShadowToast.getTextOfLatestToast());
        TestEnv.waitFor(returned::isFinishing);
        assertEquals(201, shadowOf(returned).getResultCode());
    }

    @Test
    public void signPayPicksPackageByFirstInterestAndStaysUnpaid() throws Exception {
        MainActivity main = AccountJobsTest.mineTab().get();
        installAlipay();
        AppUtils.openVipPage(main, 4);
        ActivityController<VipPayActivity> controller = Robolectric.buildActivity(VipPayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VipPayActivity pay = controller.get();
        // With Alipay registered the page orders, fails and finishes by itself, so the wait is on
        // isFinishing.
        TestEnv.waitFor(pay::isFinishing);
        assertEquals(1, pay.getPackageInfo().getType()); // firstInterest "0": the first package with firstSignPay "0"
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(201, shadowOf(pay).getResultCode());
        assertEquals("0", MyApplication.getCachedUserInfo().getMemberStatus());
        controller.destroy();

        // Changed on the cached object only, without saveUserInfo, and the next page already picks
        // the other package.
        MyApplication.getCachedUserInfo().setFirstInterest("1");
        // No intent is given, so the package comes from the cached user alone.
        ActivityController<VipPayActivity> again = Robolectric.buildActivity(VipPayActivity.class).setup();
        TestEnv.waitFor(again.get()::isFinishing);
        assertEquals(5, again.get().getPackageInfo().getType()); // otherwise the first with firstSignPay other than "0"
        again.destroy();
    }

    @Test
    public void legacyPayPageOrdersAndTheServerKeepsItUnpaid() throws Exception {
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("goBuy", true)).setup();
        LoginActivity login = loginController.get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "wx-code-pay";
        // The WeChat login answer with a code lets LoginActivity finish, and because of goBuy it
        // starts PayActivity.
        Robolectric.buildActivity(WXEntryActivity.class, AccountJobsTest.fromWeChat(granted, WXEntryActivity.class.getName())).setup();
        TestEnv.waitFor(login::isFinishing);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        loginController.destroy();
        PayActivity pay = controller.get();
        TestEnv.waitFor(() -> pay.priceAdapter != null);
        assertEquals(5, pay.priceAdapter.getCount());

        clickAfterFrame(pay.findViewById(R.id.tv_pay)); // Alipay, the default
        TestEnv.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The Alipay order number is kept so the wait below can see a new order made for WeChat.
        String alipayOrder = pay.orderNo;
        clickAfterFrame(pay.findViewById(R.id.rl_wxPay));
        clickAfterFrame(pay.findViewById(R.id.tv_pay));
        TestEnv.waitFor(() -> !alipayOrder.equals(pay.orderNo));
        // Even a WeChat answer of paid only makes the page ask the server, which has no payment for the order.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, AccountJobsTest.fromWeChat(paid, WXPayEntryActivity.class.getName())).setup();
        // The server is asked about the new order and has no payment for it, so the page toasts an
        // error and stays open.
        TestEnv.waitFor(() -> "支付出错".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        controller.destroy();
    }

    @Test
    public void olderVipPagesListPackagesAndBarrageAndStayUnpaid() throws Exception {
        // Barrage items run for 6 s each; drawn at once, so that the looper here ever comes to rest.
        ValueAnimator.setDurationScale(0);
        AccountJobsTest.mineTab();
        BecomeVipActivity older = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        // The older page loads five packages; choosing Alipay and submitting starts the next page
        // with payType 1.
        TestEnv.waitFor(() -> older.vipPackages.size() == 5);
        clickAfterFrame(older.aliPayButton);
        clickAfterFrame(older.findViewById(R.id.tv_commit));
        Intent next = shadowOf(older).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("payType", -1));

        ActivityController<BecomeVipNewActivity> controller = Robolectric.buildActivity(BecomeVipNewActivity.class, next).setup();
        BecomeVipNewActivity vip = controller.get();
        // Both the packages and the three barrage items load asynchronously, so the wait covers
        // both.
        TestEnv.waitFor(() -> vip.vipPackages.size() == 5 && vip.myBarrageView.barrageInfos.size() == 3);
        assertEquals("收藏了来电秀", vip.myBarrageView.barrageInfos.get(2).getMessage());
        assertEquals("￥18.0", vip.tv_price.getText().toString());
        vip.findViewById(R.id.tv_commit).performClick();
        // Submitting from this page also ends in a payment-failed toast, and the page stays open.
        TestEnv.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(vip.isFinishing());
        controller.destroy();
    }
}
