// Stand-in for the tracking/billing SDK (com.svkj.lib_trackz.TrackManager): serves a fixed local config; orders are made but never paid.
package com.svkj.lib_trackz;

import android.os.Handler;
import android.os.Looper;

import com.svkj.lib_trackz.bean.AdBean;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.SwitchBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import java.util.ArrayList;
import java.util.List;

public class TrackManager {
    private static TrackManager instance;

    private final List<SwitchBean> switchList = new ArrayList<>();
    private final AdBean adBean = new AdBean();

    public interface OnTrackConfigCallback {
        void onFinish(boolean success);
    }

    private TrackManager() {
        // "value" other than "0" turns the ads on; "splashStatus" "0" shows the splash ad.
        switchList.add(switchOf("value", "1"));
        switchList.add(switchOf("splashStatus", "0"));
        adBean.appId = "local-app";
        adBean.splashId = "local-splash";
        adBean.interstitialId = "local-interstitial";
        adBean.nativeId = "local-native";
        adBean.rewardId = "local-reward";
    }

    public static synchronized TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    private static SwitchBean switchOf(String key, String value) {
        SwitchBean bean = new SwitchBean();
        bean.fieldKey = key;
        bean.fieldValue = value;
        return bean;
    }

    /** The config is held here, so loading always finishes with success. */
    public void loadConfig(OnTrackConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(true));
    }

    public List<SwitchBean> getSwitchList() {
        return switchList;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    /** No payment service here: answers a local order that nothing pays (WeChat is not installed; the Alipay stand-in answers cancelled). */
    public void buy(BuyRequestBean request, OnTrackListener listener) {
        BuyResultBean order = new BuyResultBean();
        order.appId = order.partnerId = "local";
        order.prepayId = "local-" + System.nanoTime();
        order.nonceStr = order.prepayId;
        order.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.packageStr = "Sign=WXPay";
        order.sign = "";
        order.orderString = "out_trade_no=" + order.prepayId + "&status=unpaid";
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(order));
    }
}
