// Stand-in for the UMVerify one-click phone sign-in helper (com.umeng.umverify.UMVerifyHelper): no carrier here, so it answers with a fixed local token.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String TOKEN = "local-umverify-token";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** Answers "600024": the environment supports one-click sign-in. */
    public void checkEnvAvailable(int type) {
        UMTokenResultListener l = listener;
        handler.post(() -> l.onTokenSuccess("{\"code\":\"600024\"}"));
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener preLoginListener) {
        handler.post(() -> preLoginListener.onTokenSuccess("local"));
    }

    /** No sign-in page exists: answers "600001" (page shown), then "600000" with the token. */
    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener l = listener;
        handler.post(() -> {
            l.onTokenSuccess("{\"code\":\"600001\"}");
            l.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + TOKEN + "\"}");
        });
    }

    public void quitLoginPage() {
    }
}
