/*
 * Starts a VIP purchase when the buy button is tapped. Member info must be loaded first. An
 * installed Alipay is tried first, then the app behind wxApi, and each path uses its own order
 * callback. The two requests carry the same fields except the pay type.
 */
package app.callback;

import android.view.View;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.VipRenewalActivity;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.BuyRequestBean;

import app.data.AppDataUtils;
import app.util.AppUtils;

public final class VipPurchaseClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipPurchaseClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Without member info there are no days, name or price to send, so the tap only shows a
        // toast.
        if (activity.getMemberInfo() == null) {
            AppUtils.showToast(activity, "获取会员信息失败,请稍后再试");
        } else if (activity.isAlipayInstalled()) {
            // Pay type "2" goes with RenewalOrderCallback. The (long) cast drops any fraction, so
            // a price of 19.9 is sent as "19". A nonzero app config value sends user value "0",
            // and zero sends "1".
            BuyRequestBean bean = new BuyRequestBean.BuyBuilder().setCheapStatus("0")
                    .setFirstSignPay(MyApplication.getCachedUserInfo().getFirstInterest())
                    .setMemberDays(String.valueOf(activity.getMemberInfo().memberDays))
                    .setMemberName(activity.getMemberInfo().memberName)
                    .setPayType("2")
                    .setSignMemStatus("0")
                    .setTodayPrice(String.valueOf((long) activity.getMemberInfo().todayPrice))
                    .setUserValue(AppDataUtils.getAppConfig(activity).getValue() != 0 ? "0" : "1")
                    .setMemberType("5")
                    .build();
            TrackManager.getInstance().buy(bean, new RenewalOrderCallback(activity));
        } else if (MyApplication.wxApi.isWXAppInstalled()) {
            // Builds the same request with pay type "0", and RenewalWechatPayCallback handles the
            // result.
            BuyRequestBean bean = new BuyRequestBean.BuyBuilder().setCheapStatus("0")
                    .setFirstSignPay(MyApplication.getCachedUserInfo().getFirstInterest())
                    .setMemberDays(String.valueOf(activity.getMemberInfo().memberDays))
                    .setMemberName(activity.getMemberInfo().memberName)
                    .setPayType("0")
                    .setSignMemStatus("0")
                    .setTodayPrice(String.valueOf((long) activity.getMemberInfo().todayPrice))
                    .setUserValue(AppDataUtils.getAppConfig(activity).getValue() != 0 ? "0" : "1")
                    .setMemberType("5")
                    .build();
            TrackManager.getInstance().buy(bean, new RenewalWechatPayCallback(activity));
        } else {
            // Reached only when neither payment app is installed.
            AppUtils.showToast(activity, "未安装支付宝");
        }
    }
}
