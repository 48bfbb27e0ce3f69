/*
 * onCreate binds the views, links the horizontal package list to vipPackages and the grid to
 * VipPowerAdapter, then fetches the packages into that same list without waiting. clickButtons
 * keeps exactly one pay method selected and, on commit, passes it on as an int extra.
 */
package com.torrator.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torrator.music.adapter.VipPackageAdapter;
import com.torrator.music.bean.VipPackageInfo;
import com.torrator.music.net.ServerApi;
import com.torrator.music.net.interceptors.OnResponseListener;
import com.torrator.music.widget.PayButtonView;
import com.txj.airs.ring.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import adapters.VipPowerAdapter;
import app.callback.VipPackageClickListener;
import app.util.AppUtils;

/**
 * The older VIP page (nobody starts it): the packages, the VIP rights grid and the pay-method
 * choice, which tv_commit hands to BecomeVipNewActivity for paying. Views are bound by
 * BecomeVipActivity_ViewBinding.
 */
public class BecomeVipActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PayButtonView wxPayButton;
    public PayButtonView aliPayButton;
    public GridView gv_vipPower;
    public VipPackageAdapter adapter;
    public ArrayList<VipPackageInfo> vipPackages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_become_vip);
        // Binding must come before the lines below, which use the bound views.
        ButterKnife.bind(this);
        adapter = new VipPackageAdapter(vipPackages);
        adapter.onItemClickListener = new VipPackageClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        gv_vipPower.setAdapter(new VipPowerAdapter(this));
        // WeChat starts selected, so a commit without a tap sends payType 0.
        wxPayButton.setSelected(true);
        ServerApi.getSignMember(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                JSONArray array = (JSONArray) data;
                // A null array adds nothing. An element that fails to parse is skipped and the
                // rest are kept. A single notify follows the whole loop.
                for (int i = 0; array != null && i < array.length(); i++) {
                    try {
                        vipPackages.add(AppUtils.fromJson(array.getJSONObject(i).toString(), VipPackageInfo.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg, String data) {
                // A failed request only shows the server message; the list stays empty.
                AppUtils.showToast(BecomeVipActivity.this, msg);
            }
        });
    }

    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.wxPayButton:
            case R.id.aliPayButton:
                // The tapped button becomes selected and the other is cleared, so exactly one
                // stays selected.
                wxPayButton.setSelected(view.getId() == R.id.wxPayButton);
                aliPayButton.setSelected(view.getId() == R.id.aliPayButton);
                break;
            case R.id.tv_commit:
                // Example: Alipay selected gives payType 1, WeChat gives 0. Finishing here means
                // that going back from the next page skips this one.
                startActivity(new Intent(this, BecomeVipNewActivity.class).putExtra("payType", aliPayButton.isSelected() ? 1 : 0));
                finish();
                break;
        }
    }

    public void clickBack(View view) {
        finish();
    }
}
