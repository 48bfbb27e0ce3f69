/*
 * Gson model of the package answer: config holds a price list, and each entry carries an id, a
 * display name and an amount. A missing config or price key in the JSON makes that getter return
 * null.
 */
package com.torrator.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP packages offered by the pay page: config.price.
 */
public class PackageBean implements Serializable {

    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean implements Serializable {

        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        /**
         * One package; amount is in cents.
         */
        public static class PriceBean implements Serializable {

            private int id;
            private String name;
            private int amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * In cents, so 990 stands for 9.90.
             */
            public int getAmount() {
                return amount;
            }
        }
    }
}
