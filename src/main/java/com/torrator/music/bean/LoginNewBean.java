/*
 * Serializable holder for three Strings: a user id, an authorization value and a phone number.
 */
package com.torrator.music.bean;

import java.io.Serializable;

public class LoginNewBean implements Serializable {

    private String userId;
    private String authorization;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Prints all three fields, with single quotes around each value. A null field appears as
     * 'null' inside the quotes, for example LoginNewBean{userId='7', authorization='null',
     * phone='null'}.
     */
    @Override
    public String toString() {
        return "LoginNewBean{" +
                "userId='" + userId + '\'' +
                ", authorization='" + authorization + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
