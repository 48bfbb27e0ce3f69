/*
 * Logs in through WeChat authorization. Tapping tv_login sends a SendAuth request through
 * MyApplication.wxApi. The returned code arrives as an EB_WxLoginCode event on EventBus, which
 * this activity listens to from initView until onDestroy. The code is passed to
 * AudioClipRepo.wx_login, and LoginResponseObserver handles the result while this activity's
 * lifecycle is active. goBuy is read from the intent and defaults to false.
 */
package com.torrator.music.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrator.music.MyApplication;
import com.torrator.music.base.BaseActivity;
import com.torrator.music.bean.EB_WxLoginCode;
import com.torrator.music.net.Repositories.AudioClipRepo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.txj.airs.ring.R;

import app.callback.LoginResponseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    public TextView tv_login;

    public boolean goBuy = false;

    @Override
    public void initView() {
        setTitleText("登录");
        // Registering here and unregistering in onDestroy keeps the subscription tied to this
        // activity's lifetime.
        EventBus.getDefault().register(this);

        if (getIntent().getExtras() != null) {
            goBuy = getIntent().getBooleanExtra("goBuy", false);
        }

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxLogin();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //收到微信授权code
    public long lastLoginTime = 0;

    /**
     * Runs on the main thread because it starts a LiveData observation tied to this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode code) {

        System.out.println("得到微信授权code");
        String wxCode = code.code;

        // Example: codes arriving at 0 ms and 1200 ms lead to only one login call, and a third
        // code at 1600 ms is accepted.
        if (System.currentTimeMillis() - lastLoginTime < 1500) {//两次间隔大于1.5s可以登录
            return;
        }
        lastLoginTime = System.currentTimeMillis();


        AudioClipRepo.wx_login(this, wxCode)
                .observe(this, new LoginResponseObserver(this));

    }


    private void wxLogin() {
        long currentTimestamp = System.currentTimeMillis();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the send time as a decimal string.
        req.state = currentTimestamp + "";
        MyApplication.wxApi.sendReq(req);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }
}
