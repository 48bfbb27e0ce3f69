package com.torrator.music.net.interceptors;

/**
 * Result of a ServerApi call, delivered on the main thread. msg is the text shown to the user.
 */
public interface OnResponseListener {
    void onSuccess(Object data);

    void onError(String code, String msg, String data);
}
