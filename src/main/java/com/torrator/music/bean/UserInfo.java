/*
 * Holds a user's profile and membership data as mostly string codes, filled by the setters or by
 * Gson, and derives login type and membership checks from those codes. Most checks start from
 * getMemberStatus, which reports an active membership only while memberEnd is still in the future.
 * They then combine that result with the firstInterest, signStatus and specialMember codes. isVip
 * can query the package manager through MyApplication, and isReallyVip reads the app config
 * through AppDataUtils, so both need the application instance to be available. Counters are kept
 * as strings and parsed on each read.
 */
package com.torrator.music.bean;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torrator.music.MyApplication;

import java.io.Serializable;

import app.data.AppDataUtils;

public class UserInfo implements Serializable {

    private String guestStatus;
    private String iconPath;
    private long memberEnd;
    private long memberStart;
    private String memberStatus;
    private String nikeName;
    private String userId;
    private String uuid;
    private boolean isVisitor = false;
    private String alipayDrawout;
    private String firstInterest;
    private String specialMember;
    private String signStatus;
    private String collectCount;

    /**
     * Gson reads and writes this field under the JSON key phoneNo.
     */
    @SerializedName("phoneNo")
    private String phoneNo;




    public int getAlipayDrawout() {
        // A null or empty value gives 0; otherwise the text must be an integer, for example "12"
        // gives 12, or Integer.parseInt throws NumberFormatException.
        return TextUtils.isEmpty(alipayDrawout) ? 0 : Integer.parseInt(alipayDrawout);
    }

    public int getCollectCount() {
        // Same parsing as getAlipayDrawout: empty gives 0 and "3" gives 3.
        return TextUtils.isEmpty(collectCount) ? 0 : Integer.parseInt(collectCount);
    }

    public String getFirstInterest() {
        return firstInterest;
    }

    public String getGuestStatus() {
        return guestStatus;
    }

    public String getIconPath() {
        return iconPath;
    }

    public long getMemberEnd() {
        return memberEnd;
    }

    public long getMemberStart() {
        return memberStart;
    }

    public String getMemberStatus() {

        // The stored "1" counts only while memberEnd, compared as epoch milliseconds, is later
        // than now. A status of "1" whose memberEnd has passed returns "0", and so does any other
        // stored value, including null.
        if ("1".equals(memberStatus)) {
            if (memberEnd > System.currentTimeMillis()) {
                return "1";
            }
        }
        return "0";
    }
    public String getNikeName() {
        // Null and empty names both come back as "", so callers can display the result without a
        // null check.
        if (!TextUtils.isEmpty(nikeName)) {
            return nikeName;
        }

        return "";
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getSpecialMember() {
        return specialMember;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isVisitor() {
        return false;
    }


    /**
     * 是否是手机号登录
     */
    public boolean isPhoneLogin() {
        // True only for the guest status code "3".
        return !guestStatus.isEmpty() && getGuestStatus().equals("3");
    }

    /**
     * 是否是微信登录
     */
    public boolean isWxLogin() {
        // True only for the guest status code "1".
        return !guestStatus.isEmpty() && getGuestStatus().equals("1");
    }

    /**
     * 已持有包月会员
     */
    public boolean isPackageVip() {
        if (isVisitor()) {
            return false;
        }
        // Uses the expiry-checked status, so a lapsed member with firstInterest "0" and signStatus
        // "0" still gets false.
        return "1".equals(getMemberStatus()) && firstInterest.equals("0") && signStatus.equals("0");
    }

    /**
     * 续约包月会员，
     */
    public boolean isRenewalVip() {
        // Unlike isPackageVip, signStatus is not consulted here: active status plus firstInterest
        // "1" or "2" is enough.
        return "1".equals(getMemberStatus()) && (firstInterest.equals("1") ||
                firstInterest.equals("2"));
    }

    /**
     * 拉起过包年会员
     */
    public boolean isSpecialMember() {
        // The field must be set before this is called, because equals is called on it directly.
        return specialMember.equals("1");
    }

    /**
     * 已持有包月会员
     */
    public boolean isVip() {
        // Cases in order: active with firstInterest "0" and signStatus "0" gives true; active with
        // firstInterest "1" or "2" and signStatus "1" gives true. Active with "1" or "2" and any
        // other signStatus falls through to the URI check. Every other combination, including an
        // inactive status, gives false.
        if ("1".equals(getMemberStatus())) {
            if (firstInterest.equals("0") && signStatus.equals("0")) {
                //包月
                return true;
            } else if (firstInterest.equals("1") || firstInterest.equals("2")) {
                //interest ==1 且 signStatus==1  包年
                if (signStatus.equals("1")) {
                    return true;
                } else {
                    //未三方登录
                    Context context = MyApplication.getInstance();
                    // The URI is only resolved against installed activities, never launched, to
                    // see whether any app can handle it.
                    Uri uri = Uri.parse("alipays://platformapi/startApp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                   //未安装支付宝
                    if (componentName == null) {
                        // When nothing can handle the URI, the user is treated as a member.
                        return true;
                    }
                    //未拉起支付宝三方登录持有的是会员
                    return !isSpecialMember();
                }
            }


        }
        return false;
    }

    /**
     * 是否是真实vip ，是否开启了免签约
     */
    public boolean isReallyVip() {

        // Config value 1 makes membership depend on the expiry-checked status. Any other value
        // ignores memberStatus and relies only on signStatus being "1".
        int status = AppDataUtils.getAppConfig(MyApplication.getInstance()).getSignMemStatus();
        if (status == 1) {
            return "1".equals(getMemberStatus()) && !isVisitor();
        }
        // For example, with a config value of 0, memberStatus "1" and signStatus "0", this returns
        // false.
        return getSignStatus().equals("1");
    }

    public void setAlipayDrawout(String alipayDrawout) {
        this.alipayDrawout = alipayDrawout;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public void setFirstInterest(String firstInterest) {
        this.firstInterest = firstInterest;
    }

    public void setGuestStatus(String guestStatus) {
        this.guestStatus = guestStatus;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setMemberEnd(long memberEnd) {
        this.memberEnd = memberEnd;
    }

    public void setMemberStart(long memberStart) {
        this.memberStart = memberStart;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSpecialMember(String specialMember) {
        this.specialMember = specialMember;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

    @Override
    public String toString() {
        // Prints the raw stored fields, so memberStatus appears as stored, without the expiry
        // check applied by getMemberStatus.
        return "UserInfo{" +
                "guestStatus='" + guestStatus + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", memberEnd=" + memberEnd +
                ", memberStart=" + memberStart +
                ", memberStatus='" + memberStatus + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", isVisitor=" + isVisitor +
                ", alipayDrawout='" + alipayDrawout + '\'' +
                ", firstInterest='" + firstInterest + '\'' +
                ", specialMember='" + specialMember + '\'' +
                ", signStatus='" + signStatus + '\'' +
                ", collectCount='" + collectCount + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                '}';
    }
}
