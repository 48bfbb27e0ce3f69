/*
 * Builds the package list and settles the pay method from the intent and the app config. It then
 * sends the package and barrage requests without waiting on either. A commit orders the selected
 * package. The result returns either as a payHandler message or as an EB_PayResult event, and both
 * paths end in onPayResult. The EventBus registration in onCreate and the unregister and handler
 * purge in onDestroy frame the page's life.
 */
package com.torrator.music.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrator.music.MyApplication;
import com.torrator.music.adapter.VipPackageAdapter;
import com.torrator.music.bean.EB_PayResult;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.PayResult;
import com.torrator.music.bean.VipPackageInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.widget.MyBarrageView;
import com.torrator.music.widget.PayButtonView;
import com.txj.airs.ring.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.BarrageResponseListener;
import app.callback.PayOrderListener;
import app.callback.VipListResponseListener;
import app.callback.VipPackagePriceClickListener;
import app.callback.VipPayResultListener;
import app.data.AppDataUtils;
import app.util.AppUtils;

/**
 * VIP purchase page with a barrage strip. Packages come from getSignMember (VipListResponseListener),
 * the order from memberBuy (PayOrderListener: WeChat when payType is 0, else Alipay). A paid order
 * reloads the user through VipPayResultListener, which reports fromCode and closes the page.
 */
public class BecomeVipNewActivity extends AppCompatActivity {
    public MyBarrageView myBarrageView;
    public TextView tv_price;
    public PayButtonView wxPayButton;
    public PayButtonView aliPayButton;
    public VipPackageAdapter adapter;
    public List<VipPackageInfo> vipPackages = new ArrayList<>();
    /**
     * 0 WeChat, anything else Alipay.
     */
    public int payType = 0;
    /**
     * Where the page was opened from, reported with postPayType after a purchase.
     */
    public int fromCode = 0;

    /**
     * what 1 carries the Alipay result map from PayOrderListener's pay thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only the status string 9000 counts as paid; any other status, including a
                // missing one, goes down the failure path.
                onPayResult(TextUtils.equals(payResult.getResultStatus(), "9000"));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_become_vip_new);
        // Registered before any order can be placed, so a WeChat result event cannot arrive while
        // the page is unsubscribed.
        EventBus.getDefault().register(this);
        // Both extras default to 0, so a missing payType means WeChat.
        fromCode = getIntent().getIntExtra("fromCode", 0);
        payType = getIntent().getIntExtra("payType", 0);
        myBarrageView = findViewById(R.id.myBarrageView);
        tv_price = findViewById(R.id.tv_price);
        wxPayButton = findViewById(R.id.wxPayButton);
        aliPayButton = findViewById(R.id.aliPayButton);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new VipPackageAdapter(vipPackages);
        adapter.onItemClickListener = new VipPackagePriceClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // 1 leaves only Alipay, 2 only WeChat.
        int existsPayType = AppDataUtils.getAppConfig(this).getExistsPayType();
        // The config overrides the intent. An intent payType of 0 with existsPayType 1 hides
        // WeChat and switches to Alipay. Any other config value keeps the intent's choice and both
        // buttons.
        if (existsPayType == 1) {
            wxPayButton.setVisibility(View.GONE);
            payType = 1;
        } else if (existsPayType == 2) {
            aliPayButton.setVisibility(View.GONE);
            payType = 0;
        }
        // Runs after the override so the highlighted button matches the final payType.
        updatePayButtons();

        // One listener serves the back, commit and both pay views; clickButtons tells them apart
        // by id.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickButtons(view);
            }
        };
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_commit).setOnClickListener(clickListener);
        wxPayButton.setOnClickListener(clickListener);
        aliPayButton.setOnClickListener(clickListener);

        // Both requests go out at once; their listeners fill the page when the replies arrive.
        ServerApi.getSignMember(new VipListResponseListener(this));
        ServerApi.getBulletScreens(new BarrageResponseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a queued Alipay result so onPayResult never runs for a destroyed page.
        payHandler.removeCallbacksAndMessages(null);
    }

    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.wxPayButton:
                payType = 0;
                updatePayButtons();
                break;
            case R.id.aliPayButton:
                payType = 1;
                updatePayButtons();
                break;
            case R.id.tv_commit:
                // Before the package list loads, or if it came back empty, a commit does nothing.
                if (vipPackages.isEmpty()) {
                    return;
                }
                // The adapter's selected index picks the package whose type and first-sign price
                // go into the order.
                VipPackageInfo bean = vipPackages.get(adapter.selectedIndex);
                // Channel 0 orders a WeChat payment, 3 an Alipay one.
                ServerApi.memberBuy(0, payType == 0 ? 0 : 3, bean.getType(), bean.getFirstSignPay(), new PayOrderListener(this));
                break;
        }
    }

    /**
     * Exactly one button is selected: WeChat for 0, Alipay for every other value.
     */
    public final void updatePayButtons() {
        wxPayButton.setSelected(payType == 0);
        aliPayButton.setSelected(payType != 0);
    }

    /**
     * An index past the end, such as 0 on an empty list, shows an empty price instead of throwing.
     */
    public void updatePriceDisplay() {
        if (adapter.selectedIndex < vipPackages.size()) {
            tv_price.setText("￥" + vipPackages.get(adapter.selectedIndex).getTodayPrice());
        } else {
            tv_price.setText("");
        }
    }

    /**
     * WeChat pay result from WXPayEntryActivity; 0 is paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult result) {
        // Any nonzero code is reported as a failed payment.
        onPayResult(result.code == 0);
    }

    /**
     * On success it shows a toast, posts EB_UpdateUserInfo(true) and reloads the user with the
     * stored token. A failure only shows a toast and leaves the page open for another try.
     */
    public final void onPayResult(boolean paid) {
        if (paid) {
            AppUtils.showToast(this, "支付成功！");
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            ServerApi.getUserInfo(MyApplication.getUserToken(), new VipPayResultListener(this));
        } else {
            AppUtils.showToast(this, "支付失败");
        }
    }
}
