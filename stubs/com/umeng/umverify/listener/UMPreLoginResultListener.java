// Stand-in for the UMVerify pre-login callback (com.umeng.umverify.listener.UMPreLoginResultListener).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
