package app.ui.callback.call.fragment

import app.permission.core.callback.ExplainCallback
import app.permission.core.request.ExplainScope

/**
 * Explains the write-settings permission needed to change the ringtone.
 */
object WriteSettingsRationale : ExplainCallback {
    override fun onExplain(scope: ExplainScope, deniedList: List<String>) {
        scope.showReasonDialog(deniedList, "修改手机铃声需要允许修改系统设置", "去开启", "取消")
    }
}
