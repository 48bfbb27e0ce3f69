package com.torrator.music.bean;

import java.io.Serializable;

/**
 * Result of the WeChat login of the pay flow. v_t is the VIP expiry.
 */
public class LoginBean implements Serializable {

    private String memberId;
    private String openId;
    private long v_t;

    public String getMemberId() {
        return memberId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setV_t(long v_t) {
        this.v_t = v_t;
    }
}
