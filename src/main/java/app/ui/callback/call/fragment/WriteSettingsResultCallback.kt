/*
 * Mirrors the write-settings permission result into the permission fragment's list.
 */
package app.ui.callback.call.fragment

import app.permission.core.callback.RequestCallback
import com.torrator.music.call.fragment.PermissionFragment

/**
 * Row 1 shows whether the write-settings permission is granted.
 */
class WriteSettingsResultCallback(private val fragment: PermissionFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The item at index 1 takes allGranted as its enabled flag, and only that row is rebound
        // afterwards.
        fragment.items[1].enabled = allGranted
        fragment.adapter?.notifyItemChanged(1)
    }
}
