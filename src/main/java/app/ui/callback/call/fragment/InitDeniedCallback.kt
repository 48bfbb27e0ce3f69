package app.ui.callback.call.fragment

import app.permission.core.callback.ForwardCallback
import app.permission.core.request.ForwardScope

/**
 * Sends the user to the app settings for permissions the system no longer asks for.
 */
object InitDeniedCallback : ForwardCallback {
    override fun onForward(scope: ForwardScope, deniedList: List<String>) {
        scope.showSettingsDialog("部分权限已被拒绝，需要在应用设置中手动开启", "去设置", "取消")
    }
}
