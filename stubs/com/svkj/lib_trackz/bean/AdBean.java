// Stand-in for the tracking SDK's ad placement ids (returned by com.svkj.lib_trackz.TrackManager.getAdBean()).
package com.svkj.lib_trackz.bean;

public class AdBean {
    public String appId;
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;
}
