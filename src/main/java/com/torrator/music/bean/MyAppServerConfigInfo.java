/*
 * Serializable holder for app settings kept as Strings; most of them are read back through getters
 * that turn the text into numbers. Each numeric getter returns its own fixed default when the text
 * is null or empty, and otherwise calls Integer.parseInt or Long.parseLong. Text such as "abc" or
 * " 1" therefore throws NumberFormatException at read time, not when the setter stores it.
 * canShowScreenAD and getSignMemStatus both read the value field through getValue(), so that one
 * setting changes both answers.
 */
package com.torrator.music.bean;

import android.text.TextUtils;

import ad.support.common.csjad.Util;

import java.io.Serializable;

/**
 * 自己的配置
 */
public class MyAppServerConfigInfo implements Serializable {

    private String id;
    private String type;
    private String value;
    private String codeVersion;
    private String sendCoupon;

    private String delayTime;
    private String openScreenAd;//开屏广告
    private String insertScreenAd;//插屏广告
    private String autoPay;
    private String videoAd;//视频广告
    private String wholeInterstitialTime;
    private String forceAdICount;//强制广告展示播放次数
    private String infoStreamAd;//信息流广告开关
    private String signMemStatus;//签到版本控制
    private String showSign;//签到是否展示

    private String showAliPay;//支付宝是否关闭
    private String existsPayType;
    private String goPay;
    private String showGame;//是否展示游戏
    private String showAliBounced;
    private String showBounced;
    private String provinceStatus;
    private String ispStatus;
    private String forceLogin;//是否强制登录
    private String phoneNumber;

    private String splashStatus;//开屏广告是否展示



    /**
     * True only when getValue() is 0. A null or empty value defaults to 0 and gives true, "1"
     * gives false, and non-numeric text throws NumberFormatException.
     */
    public boolean canShowScreenAD() {//是否展示广告  展示：true 关闭：false
        int showAdType = getValue();
        if (showAdType == 0) {
            return true;
        }
        return false;
    }

    public boolean canShowVideoAD() {//是否展示广告  展示：true 关闭：false
        return false;
    }

    public boolean canShowFeedAd() {//是否展示广告  展示：true 关闭：false
        return false;
    }

    /**
     * Depends only on Util.isShowAd(); no field of this object affects the answer.
     */
    public boolean canShowInnerAD() {//是否展示广告  展示：true 关闭：false
        return Util.isShowAd();
    }

    /**
     * Defaults for empty text differ from getter to getter. Most return 0, but getShowGame,
     * getShowAliPay, getAutoPay and getSignMemStatus return 1, getForceAdICount returns 4 and
     * getSplashStatus returns 2. An unset setting is therefore not always read as 0.
     */
    public int getSendCoupon() {
        return TextUtils.isEmpty(sendCoupon) ? 0 : Integer.parseInt(sendCoupon);
    }


    public int getShowGame() {
        return TextUtils.isEmpty(showGame) ? 1 : Integer.parseInt(showGame);
    }

    public int getShowAliBounced() {
        return TextUtils.isEmpty(showAliBounced) ? 0 : Integer.parseInt(showAliBounced);
    }

    public int getShowBounced() {
        return TextUtils.isEmpty(showBounced) ? 0 : Integer.parseInt(showBounced);
    }

    public int getShowAliPay() {
        return TextUtils.isEmpty(showAliPay) ? 1 : Integer.parseInt(showAliPay);
    }

    public int getShowSign() {
        return TextUtils.isEmpty(showSign) ? 0 : Integer.parseInt(showSign);
    }

    public int getOpenScreenAd() {
        return TextUtils.isEmpty(openScreenAd) ? 0 : Integer.parseInt(openScreenAd);
    }

    public int getInfoStreamAd() {
        return TextUtils.isEmpty(infoStreamAd) ? 0 : Integer.parseInt(infoStreamAd);
    }

    public int getInsertScreenAd() {
        return TextUtils.isEmpty(insertScreenAd) ? 0 : Integer.parseInt(insertScreenAd);
    }

    public int getVideoAd() {
        return TextUtils.isEmpty(videoAd) ? 0 : Integer.parseInt(videoAd);
    }

    /**
     * This getter and getWholeInterstitialTime parse as long, so they accept values beyond the int
     * range. The int getters throw NumberFormatException for text above 2147483647.
     */
    public long getDelayTime() {
        return TextUtils.isEmpty(delayTime) ? 0 : Long.parseLong(delayTime);
    }

    public int getAutoPay() {
        return TextUtils.isEmpty(autoPay) ? 1 : Integer.parseInt(autoPay);
    }

    public long getWholeInterstitialTime() {
        return TextUtils.isEmpty(wholeInterstitialTime) ? 0 : Long.parseLong(wholeInterstitialTime);
    }

    /**
     * Returns 4 only when the text is empty; an explicit "0" is returned as 0, not replaced by the
     * default.
     */
    public int getForceAdICount() {
        return TextUtils.isEmpty(forceAdICount) ? 4 : Integer.parseInt(forceAdICount);
    }

    /**
     * Returns a boxed Integer that is never null, and a value of 1 takes priority over
     * signMemStatus. With value "1" and signMemStatus "0" the result is 1; with value "0" and
     * signMemStatus "0" it is 0; with value "0" and signMemStatus empty it is 1. getValue() is
     * parsed first, so bad text in value throws even when signMemStatus is valid.
     */
    public Integer getSignMemStatus() {
        if (getValue() == 1) return 1;
        return TextUtils.isEmpty(signMemStatus) ? 1 : Integer.parseInt(signMemStatus);
    }

    public int getExistsPayType() {
        return TextUtils.isEmpty(existsPayType) ? 0 : Integer.parseInt(existsPayType);
    }


    public int getGoPay() {
        return TextUtils.isEmpty(goPay) ? 0 : Integer.parseInt(goPay);
    }

    public int getProvinceStatus() {
        return TextUtils.isEmpty(provinceStatus) ? 0 : Integer.parseInt(provinceStatus);
    }


    public int getForceLogin() {
        return TextUtils.isEmpty(forceLogin) ? 0 : Integer.parseInt(forceLogin);
    }

    /**
     * Unlike the parsed settings, ispStatus and phoneNumber come back exactly as stored, with no
     * default, so they may be null.
     */
    public String getIspStatus() {
        return ispStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    public void setSendCoupon(String sendCoupon) {
        this.sendCoupon = sendCoupon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getCodeVersion() {
        return "7";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Shared by canShowScreenAD and getSignMemStatus; null or empty text gives 0.
     */
    public int getValue() {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOpenScreenAd(String openScreenAd) {
        this.openScreenAd = openScreenAd;
    }

    public void setAutoPay(String autoPay) {
        this.autoPay = autoPay;
    }

    public void setInsertScreenAd(String insertScreenAd) {
        this.insertScreenAd = insertScreenAd;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public void setWholeInterstitialTime(String wholeInterstitialTime) {
        this.wholeInterstitialTime = wholeInterstitialTime;
    }

    public void setForceAdICount(String forceAdICount) {
        this.forceAdICount = forceAdICount;
    }

    public void setInfoStreamAd(String infoStreamAd) {
        this.infoStreamAd = infoStreamAd;
    }

    public void setShowAliPay(String showAliPay) {
        this.showAliPay = showAliPay;
    }

    public void setShowAliBounced(String showAliBounced) {
        this.showAliBounced = showAliBounced;
    }

    public void setShowBounced(String showBounced) {
        this.showBounced = showBounced;
    }

    public void setShowGame(String showGame) {
        this.showGame = showGame;
    }

    public void setGoPay(String goPay) {
        this.goPay = goPay;
    }

    public void setShowSign(String showSign) {
        this.showSign = showSign;
    }

    public void setSignMemStatus(String signMemStatus) {
        this.signMemStatus = signMemStatus;
    }

    public void setExistsPayType(String existsPayType) {
        this.existsPayType = existsPayType;
    }

    public void setProvinceStatus(String provinceStatus) {
        this.provinceStatus = provinceStatus;
    }

    public void setIspStatus(String ispStatus) {
        this.ispStatus = ispStatus;
    }

    public void setForceLogin(String forceLogin) {
        this.forceLogin = forceLogin;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Empty text gives 2, so an unset splash status reads as neither 0 nor 1.
     */
    public int getSplashStatus() {
        return TextUtils.isEmpty(splashStatus) ? 2 : Integer.parseInt(splashStatus);
    }

    public void setSplashStatus(String splashStatus) {
        this.splashStatus = splashStatus;
    }
}
