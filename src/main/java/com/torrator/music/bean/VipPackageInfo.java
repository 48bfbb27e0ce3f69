/*
 * Holds one membership package offer as it arrives, with prices and rights kept as strings. The
 * numeric getters parse those strings on each read and turn an empty or null value into 0. Id and
 * type are plain ints, and the descriptive texts pass through unchanged.
 */
package com.torrator.music.bean;

import android.text.TextUtils;

import app.util.AppUtils;

public class VipPackageInfo {

    private int id;
    private int type;
    private String originalPrice;
    private String todayPrice;
    private String memDesc;
    private String copyDescription;
    private String memRight;
    private String firstSignPay;

    public String getCopyDescription() {
        return copyDescription;
    }

    public String getFirstSignPay() {
        return firstSignPay;
    }

    public int getId() {
        return id;
    }

    public String getMemDesc() {
        return memDesc;
    }

    public double getMemRight() {
        // An empty or null value gives 0, and text such as "2.5" gives 2.5. Non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(memRight)) {
            return Double.parseDouble(memRight);
        }
        return 0;

    }

    /**
     * The value is parsed again on every call; nothing is cached.
     */
    public double getOriginalPrice() {
        if (!TextUtils.isEmpty(originalPrice)) {
            // The parsed price is passed with 100 to AppUtils.divide. Empty or null gives 0, and
            // non-numeric text throws.
            return AppUtils.divide(Double.parseDouble(originalPrice), 100);
        }
        return 0;

    }

    public double getTodayPrice() {
        // Follows the same parse-then-AppUtils.divide path as getOriginalPrice, so both prices
        // come out in the same unit.
        if (!TextUtils.isEmpty(todayPrice)) {
            return AppUtils.divide(Double.parseDouble(todayPrice), 100);
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setCopyDescription(String copyDescription) {
        this.copyDescription = copyDescription;
    }

    public void setFirstSignPay(String firstSignPay) {
        this.firstSignPay = firstSignPay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemDesc(String memDesc) {
        this.memDesc = memDesc;
    }

    public void setMemRight(String memRight) {
        this.memRight = memRight;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
