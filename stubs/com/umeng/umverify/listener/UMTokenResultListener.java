// Stand-in for the UMVerify token callback (com.umeng.umverify.listener.UMTokenResultListener); both calls get a JSON result.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
