/*
 * Shows a full-screen VIP renewal offer. onCreate builds the layout, fills a ViewFlipper with four
 * comment images, hides Alipay-related views when nothing handles the alipays scheme, requests
 * member plans through getMemberDetail and wires click listeners that each receive this activity.
 * A countdown length is derived from a timestamp in shared preferences and handed to
 * VipCountdownTimer inside a Ref.LongRef. Payment results come either as an Alipay Message into
 * payHandler or as an EB_PayResult event. Success posts EB_UpdateUserInfo and refreshes user info
 * via VipRenewalUiCallback, while failure closes through finishWithResult.
 */
package com.torrator.music.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.torrator.music.MyApplication
import com.torrator.music.bean.EB_PayResult
import com.torrator.music.bean.EB_UpdateUserInfo
import com.torrator.music.bean.PayResult
import com.torrator.music.databinding.ActivityBecomeVipByServiceBinding
import com.torrator.music.net.ServerApi
import com.svkj.lib_trackz.bean.MemberBean
import com.txj.airs.ring.R

import app.callback.VipCloseClickListener
import app.callback.VipCountdownTimer
import app.callback.VipPurchaseClickListener
import app.callback.VipRenewalMembersCallback
import app.callback.VipRenewalUiCallback
import app.callback.VipWebClickListener
import app.callback.VipWebViewClickListener
import app.callback.VolumeToggleListener

import app.util.AppUtils

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipRenewalActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBecomeVipByServiceBinding

    var isGuide = false

    var memberInfo: MemberBean? = null
    var retryCount = 0

    val members: MutableList<MemberBean> = arrayListOf()

    // 倒计时总时长（毫秒）
    val countDownMillis = 3540000L

    /**
     * Built with the no-argument Handler, so it runs on the main looper; only messages with what
     * == 1 are handled.
     */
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

                    // A null resultStatus compares unequal to "9000" and falls to the failure
                    // branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(EB_UpdateUserInfo(true))
                        AppUtils.showToast(this@VipRenewalActivity, "支付成功！")
                        ServerApi.getUserInfo(
                            MyApplication.getUserToken(),
                            VipRenewalUiCallback(this@VipRenewalActivity)
                        )
                    } else {
                        AppUtils.showToast(this@VipRenewalActivity, "支付失败")
                        finishWithResult()
                    }
                }
            }
        }
    }

    /**
     * Non-null resolution means some installed activity accepts an ACTION_VIEW for the alipays
     * scheme; nothing is launched.
     */
    fun isAlipayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(packageManager) != null
    }

    fun finishWithResult() {
        if (isGuide) {
            finish()
        } else {
            // Result code 2002 reaches the caller unless in guide mode, where the default
            // RESULT_CANCELED is left.
            setResult(2002)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("VipRenewalActivity", "onActivityResult: $requestCode == $resultCode ")
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        // Lets the layout draw behind the status bar, which the transparent colour below then
        // shows through.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        supportActionBar?.hide()

        // Inflated before setContentView and before any binding access further down.
        binding = ActivityBecomeVipByServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        isGuide = this.intent.getBooleanExtra("isGuide", false)

        // Assignment replaces every flag the paint had with strike-through alone, rather than
        // adding to them.
        binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        val list = arrayListOf<Int>()

        // 添加vip评论图片
        for (i in 0 until 4) {
            list.add(i)
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // getIdentifier returns 0 when no drawable named ic_vip_comment_0 to ic_vip_comment_3
            // exists.
            val identifier =
                resources.getIdentifier("ic_vip_comment_$i", "drawable", packageName)
            imageView.setImageResource(identifier)
            // This second assignment overrides the CENTER_CROP set above, so images show with
            // CENTER_INSIDE.
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.viewFlipper.addView(imageView)
        }

        // 添加vip进入及退出动画
        val loadAnimation1 = AnimationUtils.loadAnimation(this, R.anim.vip_comment_enter)
        // fillAfter keeps each view at its final animated state instead of snapping back when the
        // animation ends.
        loadAnimation1.fillAfter = true
        val loadAnimation2 = AnimationUtils.loadAnimation(this, R.anim.vip_comment_exit)
        loadAnimation2.fillAfter = true
        binding.viewFlipper.inAnimation = loadAnimation1
        binding.viewFlipper.outAnimation = loadAnimation2

        // 开始vip评论动画
        binding.viewFlipper.isAutoStart = true
        // 3000 ms per image, so the four images cycle about every 12 seconds.
        binding.viewFlipper.setFlipInterval(3000)
        binding.viewFlipper.startFlipping()

        // 未安装支付宝时隐藏支付宝相关控件
        if (!isAlipayInstalled()) {
            binding.llTipContent.visibility = View.GONE
            binding.tvVipRule.visibility = View.GONE
        }

        // Plan data arrives asynchronously in VipRenewalMembersCallback, after this method
        // returns.
        ServerApi.getMemberDetail(VipRenewalMembersCallback(this))

        binding.imgBack.setOnClickListener(VipCloseClickListener(this))
        binding.tvVipService.setOnClickListener(VipWebClickListener(this))
        binding.tvVipRule.setOnClickListener(VipWebViewClickListener(this))
        binding.imgBuy.startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.scale_become_vip)
        )
        // Each listener gets the activity itself, so click handling lives in those callback
        // classes.
        binding.imgBuy.setOnClickListener(VipPurchaseClickListener(this))
        binding.ivMute.setOnClickListener(VolumeToggleListener(this))

        // A mutable holder, so VipCountdownTimer receives the same object this method fills in.
        val time = Ref.LongRef()
        // Elapsed time since the stored start. When the key is missing the default 720000 makes
        // the elapsed value close to the current epoch time, far above the limit.
        time.element = System.currentTimeMillis() - getSharedPreferences(
            "JUZHEN_WALLPAPER_NEW_DATA",
            Context.MODE_PRIVATE
        ).getLong("countDownTime", 720000L)

        // Example: a start stored 10 minutes ago gives 600000 elapsed and 3540000 - 600000 =
        // 2940000 ms remaining. After more than 59 minutes, or with no stored start, the timer
        // restarts at the full 3540000 and the start is reset to now. Elapsed exactly 3540000
        // leaves 0.
        if (time.element > countDownMillis) {
            time.element = countDownMillis
            val currentTimeMillis = System.currentTimeMillis()
            val editor = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit()
            editor.putLong("countDownTime", currentTimeMillis)
            // commit writes synchronously on the main thread; its boolean result is not checked.
            editor.commit()
        } else {
            time.element = countDownMillis - time.element
        }

        VipCountdownTimer(
            time,
            this
        ).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Code 0 means success; any other code shows the failure toast and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(payResult: EB_PayResult) {
        Log.d("qwn", "onEventMainThread: " + payResult.code)
        if (payResult.code == 0) {
            EventBus.getDefault().post(EB_UpdateUserInfo(true))
            AppUtils.showToast(this, "支付成功！")
            ServerApi.getUserInfo(MyApplication.getUserToken(), VipRenewalUiCallback(this))
        } else {
            AppUtils.showToast(this, "支付失败")
            finishWithResult()
        }
    }

    /**
     * Only delegates; no pausing of the flipper or timer happens here.
     */
    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
