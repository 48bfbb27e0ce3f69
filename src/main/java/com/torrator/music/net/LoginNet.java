/*
 * Single BaseNet instance for the music API; api() returns its Api, and addHttpConfig only keeps
 * BaseNet's client setup.
 */
package com.torrator.music.net;

import com.torrator.music.net.utils.BaseNet;

import okhttp3.OkHttpClient;

public class LoginNet extends BaseNet<Api> {

    private static LoginNet INSTANCE = new LoginNet();

    private LoginNet() {
    }

    public static Api api() {
        return get().getApi();
    }

    public static LoginNet get() {
        return INSTANCE;
    }

    @Override
    public void addHttpConfig(OkHttpClient.Builder builder) {
        super.addHttpConfig(builder);
    }

    @Override
    public String getDefaultBaseUrl() {
        // Same base URL as Net, so both send identical requests to the same host and path.
        return "http://203.0.113.3:2006/api/music/";
    }

}
