package app.ui.callback.call.fragment

import app.permission.core.callback.ExplainCallback
import app.permission.core.request.ExplainScope

/**
 * Explains the runtime permissions the call show needs.
 */
object InitRationale : ExplainCallback {
    override fun onExplain(scope: ExplainScope, deniedList: List<String>) {
        scope.showReasonDialog(deniedList, "来电秀需要存储、通讯录、电话和通话记录权限，才可正常使用", "去开启", "取消")
    }
}
