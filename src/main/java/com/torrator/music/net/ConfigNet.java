/*
 * Single BaseNet instance for the platform API; api() returns its Api, and addHttpConfig only
 * keeps BaseNet's client setup.
 */
package com.torrator.music.net;

import com.torrator.music.net.utils.BaseNet;

import okhttp3.OkHttpClient;

public class ConfigNet extends BaseNet<Api> {

    private static ConfigNet INSTANCE = new ConfigNet();

    private ConfigNet() {
    }

    public static Api api() {
        return get().getApi();
    }

    public static ConfigNet get() {
        return INSTANCE;
    }

    @Override
    public void addHttpConfig(OkHttpClient.Builder builder) {
        super.addHttpConfig(builder);
    }
    @Override
    public String getDefaultBaseUrl() {
        // Relative Api paths resolve under api/platform/ here, while slash-prefixed ones drop it.
        return "http://203.0.113.1:8090/api/platform/";
    }

}
