/*
 * Holds a created order as Gson reads it: the order number plus a nested set of payment
 * parameters. The nested class turns its WeChat fields into a PayReq in one step, while
 * orderString is kept beside them and has no part in that request.
 */
package com.torrator.music.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;

/**
 * A created order: the payment parameters and the order number.
 */
public class OrderInofBean implements Serializable {

    private OrderInfoBean order_info;
    private String order_no;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * WeChat PayReq fields, plus orderString for Alipay.
     */
    public static class OrderInfoBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Gson reads this field under the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String orderString;

        /** The WeChat payment request for this order. */
        public PayReq toPayReq() {
            // Each PayReq field is copied straight from the parsed order. A field missing from the
            // JSON stays null and goes into the request as null.
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = packageX;
            req.sign = sign;
            // extData is a fixed string and is not taken from the order answer.
            req.extData = "app data";
            return req;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderString() {
            return orderString;
        }
    }
}
