/*
 * Mirrors the overlay permission result into the permission fragment's list.
 */
package app.ui.callback.call.fragment

import app.permission.core.callback.RequestCallback
import com.torrator.music.call.fragment.PermissionFragment

/**
 * Row 0 shows whether the overlay permission is granted.
 */
class OverlayResultCallback(private val fragment: PermissionFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // allGranted drives row 0's enabled flag directly. notifyItemChanged(0) then redraws only
        // that row, not the whole list.
        fragment.items[0].enabled = allGranted
        fragment.adapter?.notifyItemChanged(0)
    }
}
