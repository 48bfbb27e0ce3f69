package app.ui.callback.call.fragment

import android.content.DialogInterface
import com.tencent.mmkv.MMKV
import com.torrator.music.call.fragment.PermissionFragment

/**
 * The user says auto-start is not on: stores the answer under "position4" and redraws row 4.
 */
class AutoStartNoListener(private val fragment: PermissionFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MMKV.defaultMMKV().encode("position4", false)
        fragment.items[4].enabled = false
        fragment.adapter?.notifyItemChanged(4)
    }
}
