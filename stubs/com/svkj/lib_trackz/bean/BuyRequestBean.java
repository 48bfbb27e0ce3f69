// Stand-in for the tracking SDK's order request (com.svkj.lib_trackz.bean.BuyRequestBean); the stand-in TrackManager's orders are never paid, so the values are not kept.
package com.svkj.lib_trackz.bean;

public class BuyRequestBean {

    public static class BuyBuilder {
        public BuyBuilder setCheapStatus(String cheapStatus) {
            return this;
        }

        public BuyBuilder setFirstSignPay(String firstSignPay) {
            return this;
        }

        public BuyBuilder setMemberDays(String memberDays) {
            return this;
        }

        public BuyBuilder setMemberName(String memberName) {
            return this;
        }

        public BuyBuilder setPayType(String payType) {
            return this;
        }

        public BuyBuilder setSignMemStatus(String signMemStatus) {
            return this;
        }

        public BuyBuilder setTodayPrice(String todayPrice) {
            return this;
        }

        public BuyBuilder setUserValue(String userValue) {
            return this;
        }

        public BuyBuilder setMemberType(String memberType) {
            return this;
        }

        public BuyRequestBean build() {
            return new BuyRequestBean();
        }
    }
}
