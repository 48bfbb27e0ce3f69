package app.ui.callback.call.fragment

import android.content.DialogInterface
import com.tencent.mmkv.MMKV
import com.torrator.music.call.fragment.PermissionFragment

/**
 * The user says auto-start is on: stores the answer under "position4" and redraws row 4.
 */
class AutoStartYesListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position4", true)
        fragment.items[4].enabled = true
        fragment.adapter?.notifyItemChanged(4)
    }
}
