/*
 * Receives the callback intent from the WeChat SDK and hands it to the static wxApi, which calls
 * onReq or onResp. A successful login response is posted on the EventBus as its one-time code.
 * Both callbacks finish the activity, so it only passes results on. WXPayEntryActivity reuses the
 * intent handling and overrides onResp.
 */
package com.txj.airs.ring.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torrator.music.MyApplication;
import com.torrator.music.bean.EB_WxLoginCode;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a SendAuth request. A granted login posts its code as EB_WxLoginCode.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on MyApplication.wxApi having been created before this activity starts.
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback, not the one
        // that first created the activity.
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A denied or cancelled login posts nothing.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EB_WxLoginCode(((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
