package app.ui.callback.call.fragment

import android.util.Log
import app.permission.core.callback.RequestCallback

/**
 * Only logs the result; the rows show the special permissions, which are checked separately.
 */
object InitPermissionCallback : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        Log.d("PermissionFragment::", "onResult: allGranted: $allGranted, granted: $grantedList, denied: $deniedList")
    }
}
