/*
 * Chooses which VIP screen to open. resolveVipIntent turns the app config's sign-member status,
 * the cached user info and whether any app handles the alipays scheme into a type code.
 * intentForVipType then maps that code to an activity Intent, and codes it does not map fall back
 * to resolveVipIntent.
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.torrator.music.MyApplication
import com.torrator.music.activity.BecomeVipActivityNew
import com.torrator.music.activity.VipPayActivity
import com.torrator.music.activity.VipRenewalActivity
import com.torrator.music.activity.VipSignActivity
import app.data.AppDataUtils

/**
 * VipActivity Intent 解析器
 */
class VipIntentResolver(
    val activity: Activity
) {
    /**
     * 当前 vipActivity Intent
     */
    fun resolveVipIntent(): Intent {
        var intent: Intent
        val status = AppDataUtils.getAppConfig(activity).signMemStatus
        var type = 0
        // Status 1 selects type 1 (BecomeVipActivityNew) and skips the Alipay check; a null or
        // other status starts from type 0 (VipRenewalActivity).
        if (null != status && 1 == status) {
            type = 1
        } else {
            val userInfo = MyApplication.getCachedUserInfo()

            val intentTest = Intent(
                Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")
            )
            // The alipays URI is resolved against the package manager to detect whether any
            // installed app can handle it.
            val alipayInstalled = intentTest.resolveActivity(activity.packageManager) != null
            if (alipayInstalled) {
                // Type 3 (VipSignActivity) needs both Alipay and a renewal-VIP user; without
                // Alipay even a renewal VIP gets type 0.
                if (userInfo.isRenewalVip) {
                    type = 3
                }
            }
        }
        // resolveVipIntent only produces 0, 1 or 3, so this call never reaches the fallback
        // branch.
        intent = intentForVipType(type)
        return intent
    }

    /**
     * 根据 类型决定 VipActivity Intent
     * @return Intent
     */
    fun intentForVipType(vipType: Int?): Intent {
        return when (vipType) {
            4 -> Intent(activity, VipPayActivity::class.java)
            3 -> Intent(activity, VipSignActivity::class.java)
            0 -> Intent(activity, VipRenewalActivity::class.java)
            1 -> Intent(activity, BecomeVipActivityNew::class.java)
            else -> {
                // Null or unmapped codes, such as 2, are resolved from config and user state
                // instead.
                var intent: Intent = resolveVipIntent()
                return intent
            }
        }
    }
}
