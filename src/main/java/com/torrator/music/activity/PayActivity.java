/*
 * A VIP purchase screen: on start it loads price packages for the logged-in member, and the user
 * picks one in the grid and a pay method, either Alipay or WeChat. The pay button sends the chosen
 * package id through the matching AudioClipRepo order call, and the response goes to a callback
 * observer. Payment results come back either as a Message with what 1 on payHandler or as an
 * EB_PayResult event delivered on the main thread. Both success paths call queryOrderStatus, which
 * looks up orderNo; when data comes back it updates the shared loginBean's v_t and closes the
 * screen. The EventBus registration made in initView is undone in onDestroy.
 */
package com.torrator.music.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.OrderInfoObserver;
import app.callback.PayOrderResponseObserver;
import app.callback.PriceObserver;

import com.torrator.music.MyApplication;
import com.torrator.music.adapter.PriceAdapter;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_PayResult;
import com.torrator.music.bean.LoginBean;
import com.torrator.music.bean.PackageBean;
import com.torrator.music.bean.PayResult;
import com.torrator.music.bean.PayRulsetBean;
import com.torrator.music.net.Repositories.AudioClipRepo;
import com.torrator.music.net.Response;
import com.txj.airs.ring.R;

import java.util.ArrayList;
import java.util.Map;

import app.result.ResultWrapper;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {
    /**
     * Equals the Alipay value of payType, so payType == DEFAULT_POSITION is true only when Alipay
     * is chosen.
     */
    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.gv_product)
    public GridView gv_product;
    @BindView(R.id.img_chooseWx)
    public ImageView img_chooseWx;

    @BindView(R.id.img_chooseAli)
    public ImageView img_chooseAli;

    /**
     * Packages the user can buy, read at the adapter's selectedIndex when paying; if the list is
     * empty the pay button only shows a toast.
     */
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    /**
     * Starts at 0 so the default matches img_chooseAli, which initView marks as selected.
     */
    public int payType = 0; // -1: 未选支付方式  0: 支付宝支付  1: 微信支付

    /**
     * Order number that queryOrderStatus looks up; while it is null or empty, that query does
     * nothing.
     */
    public String orderNo;

    @OnClick({R.id.rl_aliPay, R.id.rl_wxPay, R.id.tv_pay})
    public void clickPay(View view) {
        switch (view.getId()) {
            case R.id.rl_aliPay: // 选择支付宝
                payType = 0;
                // Both icons are set on every choice, so exactly one of them appears selected.
                img_chooseAli.setSelected(payType == DEFAULT_POSITION);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.rl_wxPay:// 选择微信支付
                payType = 1;
                img_chooseAli.setSelected(payType == DEFAULT_POSITION);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.tv_pay:
                // Without this check, priceList.get(selectedIndex) below would throw on an empty
                // list.
                if (priceList == null || priceList.size() == 0) {
                    AppUtils.showToast(PayActivity.this, "还未选择购买产品");
                    return;
                }
                String productId;
                switch (payType) {
                    case -1:
                        AppUtils.showToast(PayActivity.this, "请选择支付方式");
                        break;
                    case 0:
                        // The package id is turned into a String by concatenation, e.g. id 12
                        // becomes "12".
                        productId = "" + priceList.get(priceAdapter.selectedIndex).getId();

                        // The LiveData is observed with this activity as lifecycle owner, so
                        // delivery stops once it is destroyed; Alipay responses go to
                        // PayOrderResponseObserver.
                        AudioClipRepo.Ali_Pay(this, MyApplication.loginBean.getMemberId(), productId).observe(PayActivity.this,
                                new PayOrderResponseObserver(this));
                        break;
                    case 1:
                        productId = "" + priceList.get(priceAdapter.selectedIndex).getId();

                        // The WeChat order response goes to OrderInfoObserver instead, which is a
                        // different callback type from the one Alipay uses.
                        AudioClipRepo.Wechat_pay(this, MyApplication.loginBean.getMemberId(), productId).observe(PayActivity.this,
                                new OrderInfoObserver(this));
                        break;
                }
                break;
        }

    }

    /**
     * Its selectedIndex is the position in priceList of the package that the pay button buys.
     */
    public PriceAdapter priceAdapter;

    @Override
    public void initView() {
        // 注册 EventBus
        EventBus.getDefault().register(PayActivity.this);
        // Registration comes first so onEventMainThread can receive payment results while this
        // screen is alive.
        setTitleText("开通VIP");

        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged makes the grid redraw so the new selection shows; without
                // it the old highlight would stay.
                priceAdapter.selectedIndex = position;
                priceAdapter.notifyDataSetChanged();
            }
        });
        img_chooseAli.setSelected(true);
        // Packages are requested with both memberId and openId, and PriceObserver receives the
        // result.
        AudioClipRepo.getPackage(this, MyApplication.loginBean.getMemberId(), MyApplication.loginBean.getOpenId()).observe(PayActivity.this,
                new PriceObserver(this));

    }

    public final void queryOrderStatus() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        AudioClipRepo.QueryOrder(this, MyApplication.loginBean.getMemberId(), orderNo).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object apiResultResultWrapper) {
                ResultWrapper wrapper = (ResultWrapper) apiResultResultWrapper;
                // Success needs both a wrapper value and non-null data; a missing value or missing
                // data both lead to the error toast.
                if (wrapper.value != null && ((Response) ((ResultWrapper) wrapper).value).getData() != null) {
                    LoginBean loginBean = MyApplication.loginBean;
                    // The server's v_t string is parsed as a long, so a non-numeric value throws
                    // NumberFormatException here; loginBean is changed in place.
                    loginBean.setV_t(Long.parseLong(((Response<PayRulsetBean>) ((ResultWrapper) wrapper).value).getData().getV_t()));
                    MyApplication.loginBean = loginBean;
                    AppUtils.showToast(PayActivity.this, "支付成功！");
                    // The screen closes only after a confirmed order; on error it stays open.
                    finish();
                } else {
                    AppUtils.showToast(PayActivity.this, "支付出错");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initView, so the bus no longer calls back into a
        // destroyed activity.
        EventBus.getDefault().unregister(PayActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult code) {
        // Only code 0 leads to the order query; for example, code -2 shows the failure toast.
        if (code.code == 0) {
            queryOrderStatus();
        } else {
            AppUtils.showToast(PayActivity.this, "支付失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is cast unchecked to Map<String, String>, so a message with what 1
                    // must carry such a map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // Like the EventBus path, a success here goes through the server order
                        // check before the VIP time is updated.
                        queryOrderStatus();
                    } else {
                        AppUtils.showToast(PayActivity.this, "支付失败");
                    }
                    break;
                // Messages with other what values are ignored.
                default:
                    break;
            }
        }
    };
}
