package app.ui.callback.call.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.torrator.music.call.fragment.PermissionFragment

/**
 * Opens whatever grants the tapped row's permission. Lock-screen display and auto-start have no
 * common settings screen, so they open the app details page and ask on return (pendingDialogType).
 */
class ItemClickListener(
    private val item: PermissionFragment.PermissionItem,
    private val fragment: PermissionFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (item.position) {
            0 -> fragment.requestOverlayPermission(false)
            1 -> PermissionFragment.requestWriteSettings(fragment, false)
            2 -> fragment.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            3, 4 -> {
                fragment.pendingDialogType = item.position
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + fragment.requireActivity().packageName))
                )
            }
        }
    }
}
