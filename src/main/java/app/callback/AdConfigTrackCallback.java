/*
 * Turns the tracking library's finished config fetch into app settings for the splash screen, then
 * lets the splash move on. onFinish reads the switch list from the TrackManager singleton into a
 * new MyAppServerConfigInfo on the activity. It stores the ad unit ids as JSON in shared
 * preferences and saves the config through AppDataUtils. When the config's value reads 0, it
 * starts the ad SDK once per process, guarded by the static AdInitState.initialized flag.
 * jumpToNext is reached at the end of both branches, whether or not the fetch succeeded.
 */
package app.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.torrator.music.MyApplication;
import com.torrator.music.activity.HomeSplashActivity;
import com.torrator.music.bean.ADConfigInfo;
import com.torrator.music.bean.MyAppServerConfigInfo;
import com.qq.e.R;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.SwitchBean;

import ads.AdInitCallback;
import common.ad.AdInitState;
import app.util.AppUtils;
import app.data.AppDataUtils;

import java.util.HashMap;
import java.util.Objects;

/**
 * Registered with the tracking library as its config callback; the activity it holds is the one
 * whose fields get filled in.
 */
public final class AdConfigTrackCallback implements TrackManager.OnTrackConfigCallback {
    public final HomeSplashActivity activity;

    public AdConfigTrackCallback(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override // com.svkj.lib_trackz.TrackManager.OnTrackConfigCallback
    public final void onFinish(boolean z) {
        HomeSplashActivity homeSplashActivity = this.activity;
        Objects.requireNonNull(homeSplashActivity);
        Log.d("TAG", "广告信息:isSuccess: " + z);
        TrackManager instance = TrackManager.getInstance();
        if (instance != null) {
            // A new object is made on each call, so keys missing from the switch list keep the
            // object's defaults rather than values from an earlier fetch.
            homeSplashActivity.serverConfigInfo = new MyAppServerConfigInfo();
            if (instance.getSwitchList() != null) {
                for (SwitchBean switchBean : instance.getSwitchList()) {
                    // Null entries are skipped, and switches are applied in list order, so a key
                    // that appears twice ends up with the later value.
                    if (switchBean != null) {
                        System.out.println(new StringBuilder("广告配置信息：").append(AppUtils.toJson(switchBean)).toString());
                        Log.d("dev", "getAdConfig:fieldKey " + switchBean.fieldKey);
                        if ("value".equals(switchBean.fieldKey)) {
                            // The switch is stored inverted: fieldValue "0" stores "1", and any
                            // other value, null included, stores "0".
                            homeSplashActivity.serverConfigInfo.setValue("0".equals(switchBean.fieldValue) ? "1" : "0");
                        } else {
                            String c = "1";
                            if ("splashStatus".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setSplashStatus(switchBean.fieldValue);
                                MyAppServerConfigInfo myAppServerConfigInfo = homeSplashActivity.serverConfigInfo;
                                // openScreenAd follows the parsed splash status: it stays "1" when
                                // getSplashStatus() reads 0 and becomes "0" for any other status.
                                if (myAppServerConfigInfo.getSplashStatus() != 0) {
                                    c = "0";
                                }
                                myAppServerConfigInfo.setOpenScreenAd(c);
                            } else if ("insertScreenAd".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setInsertScreenAd("0".equals(switchBean.fieldValue) ? "1" : "0");
                            } else if ("infoStreamAd".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setInfoStreamAd("0".equals(switchBean.fieldValue) ? "1" : "0");
                            } else if ("videoAd".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setVideoAd("0".equals(switchBean.fieldValue) ? "1" : "0");
                            } else if ("signMemStatus".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setSignMemStatus(switchBean.fieldValue);
                            } else if ("existsPayType".equals(switchBean.fieldKey)) {
                                homeSplashActivity.serverConfigInfo.setExistsPayType(switchBean.fieldValue);
                            }
                        }
                    }
                }
            }
            // A splash status of 1 switches the activity to splash type 1; any other value leaves
            // splashType as it was.
            if (homeSplashActivity.serverConfigInfo.getSplashStatus() == 1) {
                homeSplashActivity.splashType = 1;
            }
            // Without an ad bean, no ad ids are written and any previously stored ones stay.
            if (instance.getAdBean() != null) {
                Log.d("TAG", new StringBuilder("广告信息:getAdBean().appId: ").append(instance.getAdBean().appId).toString());
                Log.d("TAG", "广告信息:getAdBean().splashId: " + instance.getAdBean().splashId);
                Log.d("TAG", "广告信息:getAdBean().interstitialId: " + instance.getAdBean().interstitialId);
                Log.d("TAG", "广告信息:getAdBean().nativeId: " + instance.getAdBean().nativeId);
                Log.d("TAG", "广告信息:getAdBean().rewardId: " + instance.getAdBean().rewardId);
                ADConfigInfo aDConfigInfo = new ADConfigInfo();
                aDConfigInfo.setAppId(instance.getAdBean().appId);
                aDConfigInfo.setScreenId(instance.getAdBean().splashId);
                aDConfigInfo.setInsertId(instance.getAdBean().interstitialId);
                aDConfigInfo.setInfoStreamId(instance.getAdBean().nativeId);
                aDConfigInfo.setEncourageId(instance.getAdBean().rewardId);
                // The ad ids are kept as one JSON string under "ADConfigInfo". commit writes
                // synchronously, so the write has finished before the code below calls
                // AppDataUtils.getAdConfigInfo.
                SharedPreferences.Editor edit = homeSplashActivity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit();
                edit.putString("ADConfigInfo", AppUtils.toJson(aDConfigInfo));
                edit.commit();
            }
            AppDataUtils.saveServerConfig(homeSplashActivity, homeSplashActivity.serverConfigInfo);
        }
        // The SDK is started only when getValue() reads 0; the "value" switch stores "0" for any
        // fieldValue other than "0".
        if (homeSplashActivity.serverConfigInfo.getValue() == 0) {
            Context context = MyApplication.getAppContext();
            // The flag is static, so a later splash in the same process skips init. It is set
            // right after init is called, not when AdInitCallback reports back.
            if (!AdInitState.initialized) {
                // The app id is read back through AppDataUtils rather than taken straight from the
                // ad bean above; the app name comes from resources, and mediation is turned on.
                TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(AppDataUtils.getAdConfigInfo(MyApplication.getAppContext()).getAppId())
                        .appName(context.getResources().getString(R.string.app_name)).debug(false).useMediation(true);
                MediationConfig.Builder mediationBuilder = new MediationConfig.Builder();
                // Every field of the segment is a fixed literal, the same for every user, and
                // customInfos adds two fixed key pairs.
                MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
                segment.setUserId("msdk-demo");
                segment.setGender("male");
                segment.setChannel("huawei");
                segment.setSubChannel("sub-channel-huawei");
                segment.setAge(999);
                segment.setUserValueGroup("msdk-demo-user-value-group");
                HashMap<String, String> customInfos = new HashMap<>();
                customInfos.put("aaaa", "test111");
                customInfos.put("bbbb", "test222");
                segment.setCustomInfos(customInfos);
                TTAdSdk.init(context,
                        builder.setMediationConfig(mediationBuilder.setMediationConfigUserInfoForSegment(segment).build())
                        .build(), new AdInitCallback());
                AdInitState.initialized = true;
            }
        }
        // Reached after both branches above, including after a failed fetch.
        homeSplashActivity.jumpToNext();
    }
}
