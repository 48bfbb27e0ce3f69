package app.ui.callback.call.fragment

import android.content.DialogInterface
import com.tencent.mmkv.MMKV
import com.torrator.music.call.fragment.PermissionFragment

/**
 * The user says lock-screen display is not on: stores the answer under "position3" and redraws row 3.
 */
class LockScreenNoListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position3", false)
        fragment.items[3].enabled = false
        fragment.adapter?.notifyItemChanged(3)
    }
}
