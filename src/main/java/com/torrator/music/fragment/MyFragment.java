/*
 * Shows the user's profile page: a header with name, head image and member marker, the collected
 * and downloaded counts, a list of the user's ring lists, and rows that open other screens.
 * onCreateView binds views through ButterKnife, registers with EventBus, attaches the ring-list
 * adapter and fills the download count. onResume asks ServerApi for user info, passing this
 * fragment to MyFragmentUserInfoListener, and then reloads the ring lists. Each EB_UpdateUserInfo
 * event redraws the header through flushView, which reads MyApplication's cached user info.
 * onDestroy clears the bindings and unregisters, so the view fields must not be touched after it.
 */
package com.torrator.music.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrator.music.MyApplication;
import com.torrator.music.activity.AboutUsActivity;
import com.torrator.music.activity.ContactUsActivity;
import com.torrator.music.activity.LoginByWxActivity;
import com.torrator.music.activity.MineRingListActivity;
import com.torrator.music.activity.MyCollectActivity;
import com.torrator.music.activity.PushSwitchActivity;
import com.torrator.music.activity.RingListDetailsActivity;
import com.torrator.music.activity.SettingActivity;
import com.torrator.music.activity.SuggestionActivity;
import com.torrator.music.activity.TeenagerActivity;
import com.torrator.music.activity.WebViewActivity;
import com.torrator.music.adapter.MineRingListAdapter;
import com.torrator.music.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.bean.EB_UpdateUserInfo;
import com.torrator.music.bean.MediaDetailsInfo;
import com.torrator.music.bean.MusicBean;
import com.torrator.music.bean.RingListDetails;
import com.torrator.music.bean.UserInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.txj.airs.ring.R;

import app.callback2.MyFragmentUserInfoListener;
import app.data.AppDataUtils;
import lib.app.core.data.CacheCleaner;
import app.dialog.AddRingListDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的
 */
public class MyFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    //---------------view
    @BindView(R.id.img_becomeVip)
    public ImageView rl_becomeVip;
    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickName;
    @BindView(R.id.img_maker)
    public ImageView img_maker;
    @BindView(R.id.tv_id)
    public TextView tv_id;

    @BindView(R.id.rv_ring)
    public RecyclerView rvRingList;

    //-----------------收藏下载
    @BindView(R.id.tv_collectCount)
    public TextView tv_collectCount;  //收藏数量
    @BindView(R.id.tv_downloadCount)
    public TextView tv_downloadCount;  //下载数量
    @BindView(R.id.ll_push)
    public LinearLayout ll_push;


    /**
     * A new instance wrapping ringList is created each time onCreateView runs; loadRingList and
     * the item click both read adapter.data.
     */
    public MineRingListAdapter adapter;
    /**
     * Each new MineRingListAdapter gets this list as its initial rows. loadRingList does not use
     * this field: it clears and fills the rows through adapter.data and addData.
     */
    public List<RingListDetails> ringList = new ArrayList<>();

    /**
     * ButterKnife.bind returns this by building MyFragment_ViewBinding; unbinding it in onDestroy
     * sets the bound view fields to null.
     */
    public Unbinder unbinder;



    /**
     * 刷新已下载资源数量
     */
    public void updateDownloadCount() {
        // A null list from either lookup counts as zero, so 3 downloaded videos and a null music
        // list give a label of 3.
        ArrayList<MediaDetailsInfo> videoList = AppDataUtils.getDownloadedVideos(getActivity());
        ArrayList<MusicBean> audioList = AppDataUtils.getDownloadedMusic(getActivity());
        int videoCount = (videoList != null) ? videoList.size() : 0;
        int audioCount = (audioList != null) ? audioList.size() : 0;
        int resourcesCount = videoCount + audioCount;
        // Concatenating with an empty string yields text; passing the int alone would call
        // setText(int), which treats the number as a string resource id.
        tv_downloadCount.setText(resourcesCount + "");
    }


    /**
     * The binding class attaches a debouncing click listener to each listed id and forwards the
     * click here; an id listed here with no case in the switch does nothing.
     */
    @OnClick({R.id.img_setting, R.id.tv_collectTip, R.id.ll_collect, R.id.tv_downloadTip, R.id.ll_download, R.id.ll_ringList, R.id.ll_push, R.id.ll_aboutUs,
             R.id.ll_contact, R.id.ll_checkUpdate, R.id.ll_userService, R.id.ll_secret, R.id.ll_secret_center,
            R.id.img_becomeVip, R.id.ll_suggestion, R.id.tv_add_Ringlist, R.id.topBg, R.id.tv_teenager})
    public void clickView(View view) {
        switch (view.getId()) {
            // The header row sends visitors to LoginByWxActivity and everyone else to settings.
            case R.id.topBg: {
                if (MyApplication.getCachedUserInfo().isVisitor()) {
                    startActivity(new Intent(requireContext(), LoginByWxActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
            break;
            case R.id.img_becomeVip: {
                // The app config decides how membership is judged. When sign-member status is 1,
                // the cached user's memberStatus "1" means member; otherwise CacheCleaner.isVip()
                // decides. In both branches a visitor goes to login first, and only a non-member
                // reaches openVipPage.
                if ((AppDataUtils.getAppConfig(requireContext()).getSignMemStatus() == 1)) {
                    if (MyApplication.getCachedUserInfo().isVisitor()) {
                        startActivity(new Intent(requireContext(), LoginByWxActivity.class));
                        return;
                    }
                    if ("1".equals(MyApplication.getCachedUserInfo().getMemberStatus())) {
                        AppUtils.showToast(getActivity(), "您已是会员！");
                        return;
                    }
                } else {
                    if (MyApplication.getCachedUserInfo().isVisitor()) {
                        startActivity(new Intent(requireContext(), LoginByWxActivity.class));
                        return;
                    }
                    if (CacheCleaner.isVip()) {
                        AppUtils.showToast(getActivity(), "您已是会员！");
                        return;
                    }
                }
                AppUtils.openVipPage(getActivity(), 2);
            }
            break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_collectTip:
            // Both collect entries and both download entries open MyCollectActivity with index 0;
            // the boolean is false for collections and true for downloads.
            case R.id.ll_collect: {
                MyCollectActivity.start(getActivity(), 0, false);
            }
            break;
            case R.id.tv_downloadTip:
            case R.id.ll_download: {
                MyCollectActivity.start(getActivity(), 0, true);
            }
            break;
            case R.id.ll_aboutUs:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_contact:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.ll_suggestion:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.ll_userService:
                // startPage gets 0 for the user-service row and 1 for the ll_secret row.
                WebViewActivity.startPage(requireContext(), 0);
                break;
            case R.id.ll_secret:
                WebViewActivity.startPage(requireContext(), 1);
                break;
            case R.id.ll_push:
                startActivity(new Intent(getActivity(), PushSwitchActivity.class));
                break;
            case R.id.tv_add_Ringlist:
            case R.id.ll_ringList: {
                // The add button, or the row with no saved ring list, builds the add dialog instead
                // of opening the list page.
                if (view.getId() == R.id.tv_add_Ringlist || AppDataUtils.getRingLists(requireContext()).isEmpty()) {
                    new AddRingListDialog(getActivity(), new AddRingListDialog.AddRingListCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onCreated() {
                            // Reloads from the server once the dialog reports a new list, so the
                            // list appears without leaving the page; cancelling changes nothing.
                            loadRingList();
                        }
                    });
                } else
                    startActivity(new Intent(requireContext(), MineRingListActivity.class));
            }
            break;
            case R.id.ll_secret_center: {
                startActivity(new Intent(requireContext(), com.torrator.music.activity.SecretSettingActivity.class));
            }
            break;
            case R.id.ll_checkUpdate:
                // No request is made here; this row only shows a fixed toast.
                AppUtils.showToast(getActivity(), "当前已为最新版本");
                break;
            case R.id.tv_teenager: {
                //青少年开关
                startActivity(new Intent(getActivity(), TeenagerActivity.class));
            }
            break;


        }
    }

    /**
     * Redraws the header from MyApplication.getCachedUserInfo() in one of three cases. With no
     * cached user, it shows guest placeholder text and the default head. A visitor gets empty name
     * and id text and a different default icon. A logged-in user gets the nickname and loaded icon
     * when isWxLogin is true, otherwise the phone number and the default head. The member marker
     * is visible only when memberStatus is "1". It must run while the views are bound.
     */
    public final void flushView() {

        UserInfo userInfo = MyApplication.getCachedUserInfo();

        if (userInfo != null) {
            Log.d("devtag", "flushView: "+MyApplication.getCachedUserInfo().toString());
            if (!MyApplication.getCachedUserInfo().isVisitor()) {
                if (MyApplication.getCachedUserInfo().isWxLogin()) {
                    tv_nickName.setText(MyApplication.getCachedUserInfo().getNikeName());
                    tv_id.setSelected(true);
                    tv_id.setVisibility(View.GONE);

                    if ("1".equals(MyApplication.getCachedUserInfo().getMemberStatus())) {
                        img_maker.setVisibility(View.VISIBLE);
                    } else {
                        img_maker.setVisibility(View.GONE);
                    }
                    AppUtils.loadImage(getContext(), MyApplication.getCachedUserInfo().getIconPath(), img_head);
                    // The visibility set here depends on whether the type derived from memberEnd
                    // equals the lifetime-member label; the method's last statement replaces it.
                    rl_becomeVip.setVisibility("终生会员".equals(AppDataUtils.getMemberType(MyApplication.getCachedUserInfo().getMemberEnd())) ? View.GONE : View.VISIBLE);
                } else {
                    tv_nickName.setText(MyApplication.getCachedUserInfo().getPhoneNo());
                    tv_id.setSelected(true);
                    tv_id.setVisibility(View.GONE);

                    if ("1".equals(MyApplication.getCachedUserInfo().getMemberStatus())) {
                        img_maker.setVisibility(View.VISIBLE);
                    } else {
                        img_maker.setVisibility(View.GONE);
                    }
                    img_head.setImageResource(R.drawable.pic_head_default);
                    rl_becomeVip.setVisibility("终生会员".equals(AppDataUtils.getMemberType(MyApplication.getCachedUserInfo().getMemberEnd())) ? View.GONE : View.VISIBLE);
                }
            } else {
                tv_id.setVisibility(View.VISIBLE);
                img_head.setImageResource(R.drawable.icon_head_default);
                tv_nickName.setText("");
                tv_id.setSelected(false);
                if (AppDataUtils.getAppConfig(getActivity()).getValue() != 1) {
                    tv_id.setText("");
                } else {
                    tv_id.setText("");
                }
                img_maker.setVisibility(View.GONE);
                rl_becomeVip.setVisibility(View.VISIBLE);
            }
            //收藏
            tv_collectCount.setText(MyApplication.getCachedUserInfo().getCollectCount() + "");
        } else {
            tv_id.setVisibility(View.VISIBLE);
            img_head.setImageResource(R.drawable.pic_head_default);
            tv_nickName.setText("游客");
            rl_becomeVip.setVisibility(View.VISIBLE);
            tv_id.setText("待登录");
            img_maker.setVisibility(View.GONE);
        }
        // This runs after every branch, so the VIP entry always ends up hidden, whatever the
        // branches above set.
        rl_becomeVip.setVisibility(View.GONE);

    }

    /**
     * Clears the rows and notifies before the request, so repeated calls from onResume and from
     * the add dialog do not duplicate entries. Each array element is turned back into a JSON
     * string and parsed into RingListDetails. An element that throws JSONException or parses to
     * null is skipped, and the rest still load. A null array or an error callback leaves the list
     * empty.
     */
    public void loadRingList() {
        adapter.data.clear();
        adapter.notifyDataSetChanged();
        ServerApi.getRingList(new OnResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                // ServerApi.getRingList must deliver a JSONArray or null here; any other type
                // fails this cast.
                JSONArray data = (JSONArray) obj;
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        RingListDetails ringListDetails = null;
                        try {
                            ringListDetails = AppUtils.fromJson(data.get(i).toString(), RingListDetails.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (ringListDetails != null) {
                            adapter.addData(ringListDetails);
                        }
                    }
                }
            }

            @Override
            public void onError(String code, String msg, String obj) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the root of fragment_my are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_my, null);
        unbinder = ButterKnife.bind(MyFragment.this, view);

        // Paired with unregister in onDestroy. The view can be built again for the same instance,
        // which is then still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Hidden right after binding, so the push-switch row keeps its click listener and its case
        // in clickView but is not visible.
        ll_push.setVisibility(View.GONE);


        rvRingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before onResume, because loadRingList uses adapter.data.
        adapter = new MineRingListAdapter(ringList);
        rvRingList.setAdapter(adapter);
        // The position indexes MyFragment.this.adapter.data, not the callback parameter that
        // shadows the adapter field.
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Context mActivity = getActivity();
                RingListDetails ringListDetails = MyFragment.this.adapter.data.get(position);
                mActivity.startActivity(new Intent(mActivity, RingListDetailsActivity.class).putExtra("data", ringListDetails));
            }
        };

        updateDownloadCount();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes the registration made in onCreateView, so no further EB_UpdateUserInfo event can
        // reach flushView once the views are unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers on the main thread, which flushView needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo event) {
        flushView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume, including the first one after onCreateView.
        ServerApi.getUserInfo(MyApplication.getUserToken(), new MyFragmentUserInfoListener(this));
        loadRingList();

    }



}
