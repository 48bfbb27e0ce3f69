/*
 * Static wrappers that hand each call to Net.api() and return the LiveData that the call adapter
 * fills in later. The login and package queries also send the app's version name and code, the
 * device brand and model, and the OS release. The three payment calls post form bodies with
 * memberId plus either productId or orderNo, and do not use their Context.
 */
package com.torrator.music.net.Repositories;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.lifecycle.LiveData;

import com.torrator.music.bean.LoginBean;
import com.torrator.music.bean.OrderAliBean;
import com.torrator.music.bean.OrderInofBean;
import com.torrator.music.bean.PackageBean;
import com.torrator.music.bean.PayRulsetBean;
import com.torrator.music.net.Net;
import com.torrator.music.net.Response;

import app.result.ResultWrapper;
import okhttp3.FormBody;

/**
 * The LiveData calls of Api (the older member login and payment).
 */
public class AudioClipRepo {

    public static LiveData<ResultWrapper<Response<LoginBean>>> wx_login(Context context, String code) {
        // If the package lookup fails, the empty PackageInfo gives a null versionName and a
        // versionCode of 0.
        PackageInfo info = packageInfo(context);
        return Net.api().wx_login(info.versionName, info.versionCode, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, "", code);
    }

    public static LiveData<ResultWrapper<Response<PackageBean>>> getPackage(Context context, String memberId, String openId) {
        PackageInfo info = packageInfo(context);
        return Net.api().getPackage(info.versionName, info.versionCode, Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, "", memberId, openId, 0);
    }

    public static LiveData<ResultWrapper<Response<OrderInofBean>>> Wechat_pay(Context context, String memberId, String productId) {
        return Net.api().Wechat_pay(new FormBody.Builder().add("memberId", memberId).add("productId", productId).build());
    }

    public static LiveData<ResultWrapper<Response<OrderAliBean>>> Ali_Pay(Context context, String memberId, String productId) {
        return Net.api().Ali_Pay(new FormBody.Builder().add("memberId", memberId).add("productId", productId).build());
    }

    public static LiveData<ResultWrapper<Response<PayRulsetBean>>> QueryOrder(Context context, String memberId, String orderNo) {
        return Net.api().QueryOrder(new FormBody.Builder().add("memberId", memberId).add("orderNo", orderNo).build());
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags of 0 return only the basic package fields, which include versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }
}
