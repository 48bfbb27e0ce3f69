/*
 * Shows the user's profile on a menu page and routes each menu tap. onCreateView binds views with
 * ButterKnife and registers with EventBus. It then fills the header from MyApplication's cached
 * user info through refreshUserInfo, or, when nothing is cached, requests the info from ServerApi
 * with a MineUserInfoListener holding this fragment. An EB_UpdateUserInfo event sends the same
 * request again. clickMenu receives every bound click and ignores all of them while no user info
 * is cached, and onDestroy releases the bindings and the EventBus registration made in
 * onCreateView.
 */
package com.torrator.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.ContactUsActivity;
import com.torrator.music.activity.MyCollectActivity;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.activity.SuggestionActivity;
import com.torrator.music.activity.WebViewActivity;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.net.ServerApi;
import com.txj.airs.ring.R;
import com.umeng.analytics.MobclickAgent;

import app.util.AppUtils;
import app.callback2.MineUserInfoListener;
import lib.app.core.data.CacheCleaner;
import app.data.AppDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment
{
    @BindView(R.id.rl_buy)
    public RelativeLayout rl_becomeVip;

    @BindView(R.id.tv_versionName)
    public TextView tv_versionName;

    @BindView(R.id.img_switch)
    public ImageView img_switch;

    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.ll_collectRing)
    public LinearLayout ll_collectRing;
    public static final int defaultFlag = 0;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy; the binding's unbind
     * throws IllegalStateException if it is called a second time.
     */
    public Unbinder unbinder;
    @BindView(R.id.img_maker)
    public ImageView img_maker;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rl_wholeVip)
    public RelativeLayout rl_wholeVip;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_mine_2, null);
        // This must run before any use of the @BindView fields below: it assigns each one and
        // attaches clickMenu to every clickable view.
        unbinder = ButterKnife.bind(this, view);

        // This is paired with EventBus.getDefault().unregister(this) in onDestroy. The view can be
        // built again for the same instance, which is then still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The app config value 1 is checked here and again in refreshUserInfo and clickMenu; the
        // same check controls the buy row, the ID text and access to the settings page.
        boolean isOpenMarket = AppDataUtils.getAppConfig(getActivity()).getValue() == 1;
        rl_becomeVip.setVisibility(isOpenMarket ? View.GONE : View.GONE);
        tv_versionName.setText("V1.0.6");

        ll_collectRing.setVisibility(View.VISIBLE);

        // With no cached user info the header keeps its inflated state until the server request
        // answers; the listener is given this fragment.
        if (MyApplication.getCachedUserInfo() == null)
        {
            ServerApi.getUserInfo(AppDataUtils.getUserToken(getActivity()), new MineUserInfoListener(this));
        } else
        {
            //刷新信息
            refreshUserInfo();
        }

        return view;
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo()
    {
        if (MyApplication.getCachedUserInfo() != null)
        {
            //头像
            AppUtils.loadImage(getContext(), MyApplication.getCachedUserInfo().getIconPath(), img_head);
            //昵称
            if (!TextUtils.isEmpty(MyApplication.getCachedUserInfo().getNikeName()))
            {
                tv_nickName.setText(MyApplication.getCachedUserInfo().getNikeName());
                tv_id.setSelected(true);
                tv_id.setText("ID:" + MyApplication.getCachedUserInfo().getUuid());
            } else
            {
                tv_nickName.setText("游客" + MyApplication.getCachedUserInfo().getUuid());
                tv_id.setSelected(false);
                boolean isOpenMarket = AppDataUtils.getAppConfig(getActivity()).getValue() == 1;
                if (!isOpenMarket)
                {
                    tv_id.setText("待登录");
                } else
                {
                    tv_id.setText("");
                }
            }
            //显示vip图标
            if ("1".equals(MyApplication.getCachedUserInfo().getMemberStatus()))
            {
                //判断是否是终生会员
                String memberContent = AppDataUtils.getMemberType(MyApplication.getCachedUserInfo().getMemberEnd());
                // Example: with memberStatus "1" and getMemberType returning "终生会员", both
                // rl_wholeVip and img_maker are shown, and the buy row further down is hidden.
                boolean isYearVip =
                        "终生会员".equals(memberContent);
                rl_wholeVip.setVisibility(isYearVip ? View.VISIBLE : View.GONE);
                img_maker.setVisibility(View.VISIBLE);
            } else
            {
                rl_wholeVip.setVisibility(View.GONE);
                img_maker.setVisibility(View.GONE);
            }
            boolean isOpenMarket = AppDataUtils.getAppConfig(getActivity()).getValue() == 1;
            //判断是不是终生会员 做相应处理
            String memberContent = AppDataUtils.getMemberType(MyApplication.getCachedUserInfo().getMemberEnd());
            boolean isYearVip =
                    "终生会员".equals(memberContent);
            // The buy row shows only when the config value is not 1 and the member type is not
            // "终生会员"; memberStatus plays no part in this check.
            rl_becomeVip.setVisibility(isOpenMarket || isYearVip ? View.GONE : View.VISIBLE);
        } else
        {
            // With no cached user, the header shows the default avatar and the guest name, the buy
            // row is shown and both membership markers are hidden.
            img_head.setImageResource(R.drawable.pic_head_default);
            tv_nickName.setText("游客");
            //显示开通会员
            rl_becomeVip.setVisibility(View.VISIBLE);
            rl_wholeVip.setVisibility(View.GONE);
            tv_id.setText("待登录");
            img_maker.setVisibility(View.GONE);

        }
    }


    /**
     * Time in milliseconds of the last tap on the avatar, nickname or ID. Only that branch of
     * clickMenu updates it, so the 1500 ms check holds back only taps that follow one of those
     * three.
     */
    public long lastClickTime = 0;

    @OnClick({
            R.id.rl_buy,
            R.id.rl_secret,
            R.id.rl_userService,
            R.id.img_head,
            R.id.rl_push,
            R.id.tv_id,
            R.id.tv_nickName,
            R.id.ll_setHistory,
            R.id.ll_collectRing,
            R.id.ll_collectVideo,
            R.id.rl_suggestion,
            R.id.rl_contactUs,
    })
    public void clickMenu(View view)
    {
        //防止快速点击
        if (System.currentTimeMillis() - lastClickTime < 1500)
        {
            return;
        }
        // Without cached user info every menu item, including the agreement and contact pages,
        // does nothing.
        if (MyApplication.getCachedUserInfo() == null)
        {
            return;
        }
        switch (view.getId())
        {
            // ll_collectVideo and ll_setHistory both pass 0 and differ only in the boolean;
            // ll_collectRing passes 1.
            case R.id.ll_collectVideo:
                MyCollectActivity.start(getActivity(), 0, false);
                break;
            case R.id.ll_setHistory:
                //设置历史
                MyCollectActivity.start(getActivity(), 0, true);
                break;
            case R.id.ll_collectRing:
                MyCollectActivity.start(getActivity(), 1, false);
                break;
            case R.id.tv_id:
            case R.id.tv_nickName:
            case R.id.img_head:
                lastClickTime = System.currentTimeMillis();
                // Operator precedence groups this as (a cached user that is not a visitor) or
                // (config value 1), so with config value 1 even a visitor reaches SettingActivity.
                if (MyApplication.getCachedUserInfo() != null && !MyApplication.getCachedUserInfo().isVisitor() || AppDataUtils.getAppConfig(getActivity()).getValue() == 1)
                {
                    //打开设置页
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(new Intent(intent));
                }
                break;
            case R.id.rl_push:
                //推送开关
                img_switch.setSelected(!img_switch.isSelected());
                break;
            case R.id.rl_secret:
                //隐私协议
                WebViewActivity.startPage(this.getActivity(), 1);
                break;
            case R.id.rl_userService:
                //用户协议
                WebViewActivity.startPage(this.getActivity(), 0);
                break;
            case R.id.rl_suggestion:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.rl_contactUs:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.rl_buy:
                // CacheCleaner.isVip() is checked here rather than the cached memberStatus; when
                // it returns true a toast is shown and the VIP page is not opened.
                if (CacheCleaner.isVip())
                {
                    //已经是会员了
                    AppUtils.showToast(getActivity(), "您已是会员！");
                    return;
                }

                AppUtils.openVipPage(getActivity(), 2);
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unbinder.unbind();
        // After this, onEventMainThread is no longer called for this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Each event starts a fresh server request for the user info,
     * whether or not info is already cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo eb_updateUserInfo)
    {
        //刷新用户信息
        ServerApi.getUserInfo(AppDataUtils.getUserToken(getActivity()), new MineUserInfoListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Umeng page tracking records the start of the "MineFragment" page each time the fragment
        // resumes.
        MobclickAgent.onPageStart("MineFragment");
    }
}
