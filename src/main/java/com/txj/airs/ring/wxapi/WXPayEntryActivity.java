package com.txj.airs.ring.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.torrator.music.bean.EB_PayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a PayReq; the intent is handled as in WXEntryActivity. The result code (0 = paid) is
 * posted as EB_PayResult.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(new EB_PayResult(baseResp.errCode));
        finish();
    }
}
