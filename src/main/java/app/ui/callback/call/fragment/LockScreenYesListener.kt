package app.ui.callback.call.fragment

import android.content.DialogInterface
import com.tencent.mmkv.MMKV
import com.torrator.music.call.fragment.PermissionFragment

/**
 * The user says lock-screen display is on: stores the answer under "position3" and redraws row 3.
 */
class LockScreenYesListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position3", true)
        fragment.items[3].enabled = true
        fragment.adapter?.notifyItemChanged(3)
    }
}
