/*
 * Handles VIP signing. When opened through an intent with the svkj scheme, it treats arrival as a
 * finished signing and refreshes user info. Otherwise it reads isGuide and asks userSign, with the
 * package name, for a signing pay URL handled by SignPayUrlCallback.
 */
package com.torrator.music.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.callback.SignPayUrlCallback
import app.callback.VipSignResultCallback

import com.torrator.music.MyApplication
import com.torrator.music.net.ServerApi

import app.util.AppUtils

class VipSignActivity : AppCompatActivity() {

    var isGuide = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10001 triggers the refresh; the result code is ignored.
        if (requestCode == 10001) {
            ServerApi.getUserInfo(MyApplication.getUserToken(), VipSignResultCallback(this))
        }
    }

    override fun onBackPressed() {
        if (isGuide) {
            finish()
        } else {
            // Same result code 201 as the purchase screen, set only outside guide mode.
            setResult(201)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // scheme is null for intents without data, so those take the else branch.
        if (this.intent.scheme == "svkj") {
            AppUtils.showToast(this, "签约成功！")
            ServerApi.getUserInfo(MyApplication.getUserToken(), VipSignResultCallback(this))
        } else {
            isGuide = this.intent.getBooleanExtra("isGuide", false)
            ServerApi.userSign(this.packageName, SignPayUrlCallback(this))
        }
    }
}
