/*
 * Drives a VIP purchase screen: onCreate registers with EventBus, reads the isGuide extra and asks
 * ServerApi.getSignMember for packages through a VipPackagesCallback. Payment outcomes arrive two
 * ways, as a Message with what == 1 carrying an Alipay result map into payHandler, or as an
 * EB_PayResult event. On success the activity posts EB_UpdateUserInfo, shows a toast and refreshes
 * user info through VipPayUserInfoCallback. On an Alipay failure it closes through
 * finishWithResult. The EventBus registration made in onCreate is released in onDestroy.
 */
package com.torrator.music.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import app.callback.VipPackagesCallback
import app.callback.VipPayUserInfoCallback

import com.torrator.music.MyApplication
import com.torrator.music.bean.EB_PayResult
import com.torrator.music.bean.EB_UpdateUserInfo
import com.torrator.music.bean.PayResult
import com.torrator.music.bean.VipPackageInfo
import com.torrator.music.net.ServerApi

import app.util.AppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPayActivity : AppCompatActivity() {

    /**
     * Read from the intent in onCreate; when true, finishWithResult closes without setting a
     * result code.
     */
    var isGuide = false

    val packages: MutableList<VipPackageInfo> = arrayListOf()
    var packageInfo: VipPackageInfo? = null

    @SuppressLint("HandlerLeak")
    val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            msg.let {
                if (it.what == 1) {

                    // 解析支付宝返回的支付结果
                    val payResult = PayResult(it.obj as Map<String?, String?>)

                    // 获得支付宝回调结果信息
                    val alipayResult = payResult.result

                    // 获得支付宝回调结果码
                    val resultStatus = payResult.resultStatus

                    // TextUtils.equals treats a null status as unequal, so a missing status takes
                    // the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(EB_UpdateUserInfo(true))
                        AppUtils.showToast(this@VipPayActivity, "支付成功！")
                        ServerApi.getUserInfo(MyApplication.getUserToken(), VipPayUserInfoCallback(this@VipPayActivity))
                    } else {
                        AppUtils.showToast(this@VipPayActivity, "支付失败")
                        finishWithResult()
                    }
                }
            }
        }
    }

    /**
     * In guide mode no result is set, so the caller gets the default RESULT_CANCELED (0);
     * otherwise it gets 201 and can tell the two cases apart.
     */
    fun finishWithResult() {
        if (isGuide) {
            finish()
        } else {
            setResult(201)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("VipPayActivity", "onActivityResult: $requestCode == $resultCode ")
    }

    /**
     * Skips super so that every back press goes through finishWithResult and keeps the same result
     * code.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        isGuide = this.intent.getBooleanExtra("isGuide", false)
        ServerApi.getSignMember(VipPackagesCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the toast and finish calls below need no thread switch;
     * code 0 is taken as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(payResult: EB_PayResult) {
        Log.d("qwn", "onEventMainThread: " + payResult.code)
        if (payResult.code == 0) {
            EventBus.getDefault().post(EB_UpdateUserInfo(true))
            AppUtils.showToast(this, "支付成功！")
            // Only visitor accounts get a user-info refresh at this point.
            if (MyApplication.getCachedUserInfo().isVisitor) {
                ServerApi.getUserInfo(MyApplication.getUserToken(), VipPayUserInfoCallback(this))
            } else {
                AppUtils.showToast(this, "支付失败")
                finishWithResult()
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
