// Stand-in for the tracking SDK's created order (com.svkj.lib_trackz.bean.BuyResultBean).
package com.svkj.lib_trackz.bean;

public class BuyResultBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageStr;
    public String sign;
    public String orderString;
}
