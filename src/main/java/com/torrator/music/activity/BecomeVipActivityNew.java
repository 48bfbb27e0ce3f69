/*
 * Shows a membership purchase page. On create it requests the package list from the server and
 * fills a horizontal list through VipPackageAdapterNew that wraps memberList. It also hides
 * whichever payment row the app config rules out. The pay-method rows set payType and mirror it
 * onto two check marks, and the commit button turns the selected package into a BuyRequestBean for
 * TrackManager. A Timer posts to CountDownHandler every 10 ms, which lowers countDownTime on the
 * main thread. The count is loaded from SharedPreferences in onCreate and saved in onPause, so it
 * carries over between visits. payHandler turns a pay-result message into a toast and, on success,
 * a user-info refresh.
 */
package com.torrator.music.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrator.music.MyApplication;
import com.torrator.music.adapter.VipPackageAdapterNew;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.PayResult;
import com.torrator.music.net.ServerApi;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.MemberBean;
import com.txj.airs.ring.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callback.MemberListResponseHandler;
import app.callback.VipAgreementClickSpan;
import app.callback.VipPayResponseListener;
import app.callback.VipPackageNewClickListener;
import app.callback.VipTrackListener;
import app.util.AppUtils;
import app.data.AppDataUtils;

public class BecomeVipActivityNew extends AppCompatActivity {

    public static final int DEFAULT_SELECTION = 0;
    @BindView(R.id.img_head)
    public ImageView imgHead;
    @BindView(R.id.tv_isOpen)
    public TextView tvIsOpen;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rv_vip_menu)
    public RecyclerView rvVipMenu;
    @BindView(R.id.iv_vip_page_zfb_checked)
    public ImageView zfbChecked;
    @BindView(R.id.iv_vip_page_vx_checked)
    public ImageView vxChecked;
    @BindView(R.id.ll_zfb_payButton)
    public LinearLayout ll_zfb_payButton;
    @BindView(R.id.ll_vx_payButton)
    public LinearLayout ll_vx_payButton;
    @BindView(R.id.tv_vipService)
    public TextView tv_vipService;

    public VipPackageAdapterNew vipPackageAdapter;
    public ArrayList<MemberBean> memberList = new ArrayList<>();
    /**
     * Sent to the server as a string; 0 means WeChat pay and 1 Alipay. Only updatePayWayState
     * reads it to draw the check marks.
     */
    public int payType = 0;//0vx,1zfb

    /**
     * 12 × 60 × 1000 = 720,000. The count starts from this when nothing usable is stored and
     * restarts from it after reaching zero.
     */
    public long defaultCountDownTime = 12 * 60 * 1000;
    /**
     * Changed on the main thread only, by onCreate and CountDownHandler; onPause persists it under
     * the key countDownTime.
     */
    public long countDownTime = defaultCountDownTime;
    public CountDownHandler uiHandler;
    public Timer countDownTimer;

    /**
     * Runs on the Timer's background thread, so it touches no state and only posts message 0 to
     * uiHandler; the null check skips a tick while uiHandler is unset.
     */
    public TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Bound by ButterKnife to both pay rows and the back arrow. A row stores its payType and
     * redraws the check marks; back goes through onBackPressed, which finishes the activity.
     */
    @OnClick({R.id.ll_vx_payButton, R.id.ll_zfb_payButton, R.id.img_back})
    public void checkPayWay(View view) {
        switch (view.getId()) {
            case R.id.ll_vx_payButton:
                payType = 0;
                updatePayWayState();
                break;
            case R.id.ll_zfb_payButton:
                payType = 1;
                updatePayWayState();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Visitors are sent to the WeChat login page instead of paying. Otherwise the package at the
     * adapter's selectedPosition becomes a purchase request. todayPrice is cast to long, so any
     * fractional part is dropped: 19.9 would be sent as "19".
     */
    @OnClick({R.id.img_commit, R.id.tv_vipService})
    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.img_commit: // 支付按钮
                if (MyApplication.getCachedUserInfo().isVisitor()) {
                    startActivity(new Intent(BecomeVipActivityNew.this, LoginByWxActivity.class));
                    return;
                }
                // Ignores the tap until packages have arrived; get() would throw on an empty list.
                if (memberList == null || memberList.size() == 0) {
                    return;
                }
                MemberBean bean = memberList.get(vipPackageAdapter.selectedPosition);
                long totalConsumer = Long.valueOf((long) bean.todayPrice);
                BuyRequestBean buyBean = new BuyRequestBean.BuyBuilder()
                        .setCheapStatus("0")
                        .setMemberDays(String.valueOf(bean.memberDays))
                        .setMemberName(bean.memberName)
                        .setPayType(String.valueOf(payType))//支付方式0-微信支付,1表示支付宝
                        .setSignMemStatus("1")
                        .setTodayPrice(String.valueOf(totalConsumer))
                        .setUserValue(AppDataUtils.getAppConfig(BecomeVipActivityNew.this).getValue() == 1 ? "0" : "1")
                        .setMemberType(bean.memberType)
                        .build();
                // TrackManager carries out the purchase, and VipTrackListener gets the result
                // along with this activity.
                TrackManager.getInstance().buy(buyBean, new VipTrackListener(this));
                break;
            case R.id.tv_vipService:
                WebViewActivity.startPage(BecomeVipActivityNew.this, 2);
                break;
        }

    }

    /**
     * Selects the check image matching payType; any value other than 0 or 1 leaves both
     * unselected.
     */
    public final void updatePayWayState() {
        vxChecked.setSelected(payType == 0 ? true : false);
        zfbChecked.setSelected(payType == 1 ? true : false);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind a transparent status bar while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (this.getSupportActionBar() != null)
            this.getSupportActionBar().hide();
        setContentView(R.layout.activity_page_vip);
        ButterKnife.bind(this);
        // Starts the package request. The adapter below wraps this same memberList object, so
        // entries added to it later can appear once the adapter is notified.
        ServerApi.getMemberDetail(new MemberListResponseHandler(this));
        // A value of 1 leaves only Alipay, preselected with payType 1. A value of 2 leaves only
        // WeChat, with the default payType 0. Any other value shows both rows.
        int param = AppDataUtils.getAppConfig(this).getExistsPayType();
        if (param == 1) {//支付宝
            ll_vx_payButton.setVisibility(View.GONE);
            payType = 1;
            zfbChecked.setSelected(true);
        } else if (param == 2) {//微信
            ll_zfb_payButton.setVisibility(View.GONE);
        }
        Log.d("BecomeVipActivityNew", "initView: --->" + memberList.size());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        vipPackageAdapter = new VipPackageAdapterNew(memberList);
        rvVipMenu.setLayoutManager(layoutManager);
        rvVipMenu.setAdapter(vipPackageAdapter);
        Log.d("BecomeVipActivityNew", "initView: " + memberList.size());
        vipPackageAdapter.onItemClickListener = new VipPackageNewClickListener(this);
        updatePayWayState();

        // Mode 0 is MODE_PRIVATE. A missing stored value, or one of 0 or below, starts over at
        // 720,000.
        SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0);
        countDownTime = sp.getLong("countDownTime", defaultCountDownTime);
        if (countDownTime <= 0) {
            countDownTime = defaultCountDownTime;
        }

        // Colors every match of 《会员协议》 in the service text and makes it clickable. If the text has
        // no match, the TextView keeps its plain text and gets no movement method.
        String str = tv_vipService.getText().toString();
        SpannableString span = new SpannableString(str);
        Pattern pattern = Pattern.compile("《会员协议》");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            span.setSpan(new VipAgreementClickSpan(this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#29E688")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_vipService.setText(span);
            tv_vipService.setMovementMethod(LinkMovementMethod.getInstance());//这句话不要忘记哦
        }

        // uiHandler is assigned before scheduling because the first tick runs with no delay; ticks
        // then repeat every 10 ms.
        uiHandler = new CountDownHandler(this);
        countDownTimer = new Timer();
        countDownTimer.schedule(countDownTask, 0, 10);
    }

    /**
     * An inner class, so it can reach countDownTime; the weak reference lets it skip work once the
     * activity is gone. The test uses the old value before decrementing. From 1 the count goes to
     * 0; from 0 it goes to -1 and is reset to 720,000.
     */
    public class CountDownHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public CountDownHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                if (countDownTime-- < 1) {
                    countDownTime = defaultCountDownTime;
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        AppUtils.showToast(BecomeVipActivityNew.this, "支付成功！");
                        ServerApi.getUserInfo(AppDataUtils.getUserToken(BecomeVipActivityNew.this), new VipPayResponseListener(BecomeVipActivityNew.this));
                    } else {
                        AppUtils.showToast(BecomeVipActivityNew.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public final void reserved() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getCachedUserInfo() != null) {
            if (!MyApplication.getCachedUserInfo().isVisitor()) {
                if (!TextUtils.isEmpty(MyApplication.getCachedUserInfo().getNikeName())) {
                    tvName.setText(MyApplication.getCachedUserInfo().getNikeName());
                }
                if (!TextUtils.isEmpty(MyApplication.getCachedUserInfo().getPhoneNo()) && !MyApplication.getCachedUserInfo().isWxLogin())
                    tvName.setText(MyApplication.getCachedUserInfo().getPhoneNo());
                AppUtils.loadImage(this, MyApplication.getCachedUserInfo().getIconPath(), imgHead);

                String isRealName = MyApplication.getCachedUserInfo().getMemberStatus();
                if (isRealName.equals("0")) {//非会员
                    tvIsOpen.setText("未开通");
                } else {
                    tvIsOpen.setText("已开通");
                }
            } else {
                imgHead.setImageResource(R.drawable.icon_head_default);
                tvName.setText("游客");
            }
            Log.d("BecomeVipActivityNew", "initUserInfo: getMemberStatus" + MyApplication.getCachedUserInfo().getMemberStatus());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong("countDownTime", countDownTime);
        editor.commit();
    }
}
