package app.ui.callback.call.fragment

import app.permission.core.callback.ExplainCallback
import app.permission.core.request.ExplainScope

/**
 * Explains the overlay permission the call show is drawn with.
 */
object OverlayRationale : ExplainCallback {
    override fun onExplain(scope: ExplainScope, deniedList: List<String>) {
        scope.showReasonDialog(deniedList, "展示来电秀需要允许显示在其他应用的上层", "去开启", "取消")
    }
}
