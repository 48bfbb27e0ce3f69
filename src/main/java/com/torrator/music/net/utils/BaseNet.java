/*
 * Builds one Retrofit service per subclass on first use and caches it until clear resets it. The
 * service interface comes from the subclass's type argument. Each request passes an OkHttp
 * interceptor that adds the session stored in the "net" preferences as the Authorization header.
 * Retrofit callbacks are posted to the main looper. A system property can swap the scheme, host
 * and port while the default path is kept. setSession writes the token the interceptor reads on
 * each request.
 */
package com.torrator.music.net.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.torrator.music.MyApplication;
import com.torrator.music.net.Repositories.LiveDataCallAdapterFactory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

public abstract class BaseNet<T> {

    /** When set (e.g. "http://127.0.0.1:8080/"), replaces the scheme, host and port of every default base URL. */
    public static final String BASE_URL_PROPERTY = "ring.baseUrl";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Built lazily by getApi; clear sets it back to null so the next getApi builds a fresh client
     * and service.
     */
    private T api;

    public abstract String getDefaultBaseUrl();

    public T getApi() {
        if (api == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            addHttpConfig(builder);
            HttpUrl baseUrl = HttpUrl.get(getDefaultBaseUrl());
            String local = System.getProperty(BASE_URL_PROPERTY);
            if (local != null) {
                baseUrl = HttpUrl.get(local).resolve(baseUrl.encodedPath());
            }
            // Works only when the concrete class extends BaseNet with a concrete type argument
            // directly. Otherwise the generic superclass is not a ParameterizedType and this cast
            // throws ClassCastException.
            Class<T> apiClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Retrofit callbacks run through this executor, so they reach the main
                            // thread by way of the shared Handler.
                            MAIN.post(command);
                        }
                    })
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .build()
                    .create(apiClass);
        }
        return api;
    }

    public void addHttpConfig(OkHttpClient.Builder builder) {
        builder.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS);
        // The session header is read per request, so a login takes effect on the next call.
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // Runs on OkHttp's thread for every request; with no stored session the request
                // goes out unchanged.
                String session = prefs().getString("authorization", null);
                Request request = chain.request();
                if (session != null) {
                    request = request.newBuilder().header("Authorization", session).build();
                }
                return chain.proceed(request);
            }
        });
    }

    /** Stores the session token that login returned; null forgets it. */
    public static void setSession(String session) {
        // Putting null removes the key, so the interceptor stops adding the header.
        prefs().edit().putString("authorization", session).apply();
    }

    /** Drops the client and the session (after login and logout). */
    public void clear() {
        api = null;
        setSession(null);
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("net", Context.MODE_PRIVATE);
    }
}
