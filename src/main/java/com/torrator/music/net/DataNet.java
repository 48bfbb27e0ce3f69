/*
 * Single BaseNet instance for the data center API; api() returns its Api, and addHttpConfig only
 * keeps BaseNet's client setup.
 */
package com.torrator.music.net;

import com.torrator.music.net.utils.BaseNet;

import okhttp3.OkHttpClient;

public class DataNet extends BaseNet<Api> {

    private static DataNet INSTANCE = new DataNet();

    private DataNet() {
    }

    public static Api api() {
        return get().getApi();
    }

    public static DataNet get() {
        return INSTANCE;
    }

    @Override
    public void addHttpConfig(OkHttpClient.Builder builder) {
        super.addHttpConfig(builder);
    }
    @Override
    public String getDefaultBaseUrl() {
        // Relative Api paths resolve under api/datacenter/ here, while slash-prefixed ones drop
        // it.
        return "http://203.0.113.2:6001/api/datacenter/";
    }

}
