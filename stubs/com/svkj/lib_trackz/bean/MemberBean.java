// Stand-in for the tracking SDK's membership package (com.svkj.lib_trackz.bean.MemberBean); prices are in cents.
package com.svkj.lib_trackz.bean;

public class MemberBean {
    public String memberType;
    public String memberName;
    public int memberDays;
    public double todayPrice;
    public double originalPrice;
    public String bottomCopy;
}
