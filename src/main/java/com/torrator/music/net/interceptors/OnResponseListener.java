package com.torrator.music.net.interceptors;

/**
 * Result of a ServerApi call, delivered on the main thread. msg is the text shown to the user; raw is the answer as received (or the failure message).
 */
public interface OnResponseListener {
    void onSuccess(Object data);

    void onError(String code, String msg, String raw);
}
