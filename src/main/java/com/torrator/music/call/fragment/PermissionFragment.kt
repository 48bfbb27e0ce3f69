/*
 * Shows five permission rows and drives the requests behind them through PermissionHelper.
 * initData fills items at fixed positions 0 to 4 and starts a batch runtime request, while
 * initView has already attached MyAdapter to the list. Every onResume asks for overlay and
 * write-settings access again, refreshes row 2 from the enabled notification listeners, and shows
 * a confirmation dialog once when pendingDialogType is 3 or 4. Each row's click goes to
 * ItemClickListener with its item and this fragment.
 */
package com.torrator.music.call.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.core.PermissionHelper
import app.permission.core.request.PermissionRequest
import app.ui.callback.call.fragment.AutoStartNoListener
import app.ui.callback.call.fragment.AutoStartYesListener
import app.ui.callback.call.fragment.InitDeniedCallback
import app.ui.callback.call.fragment.InitPermissionCallback
import app.ui.callback.call.fragment.InitRationale
import app.ui.callback.call.fragment.ItemClickListener
import app.ui.callback.call.fragment.LockScreenNoListener
import app.ui.callback.call.fragment.LockScreenYesListener
import app.ui.callback.call.fragment.OverlayRationale
import app.ui.callback.call.fragment.OverlayResultCallback
import app.ui.callback.call.fragment.WriteSettingsRationale
import app.ui.callback.call.fragment.WriteSettingsResultCallback
import com.torrator.music.call.middle.BaseFragment
import com.tencent.mmkv.MMKV
import com.txj.airs.ring.R

class PermissionFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun requestWriteSettings(fragment: PermissionFragment, expectedResult: Boolean = false) {
            val request = PermissionHelper(fragment.requireActivity())
                    .request(Manifest.permission.WRITE_SETTINGS)

            if (!expectedResult) {
                request.explainBeforeRequest = true
                request.explainCallback = WriteSettingsRationale
            }

            request.start(WriteSettingsResultCallback(fragment))
        }
    }

    /**
     * Rows are looked up by list index, and onResume hard-codes index 2 as the
     * notification-listener row, so the order of the adds must match each item's position field.
     */
    val items = ArrayList<PermissionItem>()

    override fun initData() {
        items.add(PermissionItem("展示来电秀", false, 0))
        items.add(PermissionItem("修改手机铃声", false, 1))
        items.add(PermissionItem("读取来电通知", false, 2))


        // Rows 3 and 4 take their state from the MMKV flags position3 and position4, which are
        // false until something stores true under those keys.
        items.add(PermissionItem("锁屏后显示", MMKV.defaultMMKV().decodeBool("position3", false), 3))
        items.add(PermissionItem("自启动权限", MMKV.defaultMMKV().decodeBool("position4", false), 4))

        // 系统权限
        val request = PermissionHelper(this.requireActivity())
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS,
                )

        // The rationale is shown before the system prompt; all three callbacks here are shared
        // objects, not ones bound to this fragment.
        request.explainBeforeRequest = true
        request.explainCallback = InitRationale
        request.forwardCallback = InitDeniedCallback
        request.start(InitPermissionCallback)
    }

    var recyclerView: RecyclerView? = null
    var adapter: MyAdapter? = null

    /**
     * Holds 3 or 4 while a lock-screen or auto-start confirmation is pending; onResume shows the
     * matching dialog, and any other value shows nothing.
     */
    var pendingDialogType: Int = DEFAULT_TYPE

    override fun initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView)
        adapter = this.MyAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
    }

    fun requestOverlayPermission(expectedResult: Boolean) {
        val request: PermissionRequest = PermissionHelper(requireActivity())
            .request(Manifest.permission.SYSTEM_ALERT_WINDOW)


        // Same pattern as requestWriteSettings: the OverlayRationale explanation is added only
        // when expectedResult is false.
        if (!expectedResult) {
            request.explainBeforeRequest = true
            request.explainCallback = OverlayRationale
        }

        request.start(OverlayResultCallback(this));
    }

    override fun onResume() {
        super.onResume()

        // Overlay is asked with true, so no rationale, while write settings uses the default
        // false, so its rationale is enabled on every resume.
        this.requestOverlayPermission(true)
        requestWriteSettings(this)

        //判断是否已经开始通知监听权限
        items[2].enabled = NotificationManagerCompat.getEnabledListenerPackages(requireActivity()).contains(requireActivity().packageName)

        // Only row 2 is redrawn; for example, after access is granted in the listener settings,
        // row 2 switches from the text to the tick icon.
        adapter?.notifyItemChanged(2)

        when (pendingDialogType) {
            3 -> {
                AlertDialog.Builder(requireActivity())
                    .setTitle("提示")
                    .setMessage("已经开启锁屏显示权限吗?")
                    .setPositiveButton("已经开启", LockScreenYesListener(this))
                    .setNegativeButton("暂未开启", LockScreenNoListener(this))
                    .show()
            }
            4 -> {
                AlertDialog.Builder(requireActivity()).setTitle("提示").setMessage("已经开启自启动权限吗?").setPositiveButton("已经开启", AutoStartYesListener(this)).setNegativeButton("暂未开启", AutoStartNoListener(this)).show()
            }
        }
        // Reset after the check so each pending dialog appears on one resume only, not on every
        // later one.
        pendingDialogType = DEFAULT_TYPE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val descView: TextView = itemView.findViewById(R.id.tv_desc)
        val okIconView: ImageView = itemView.findViewById(R.id.iv_ok)
    }

    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_permission_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            val viewHolder = holder as ViewHolder
            val item = items[position]
            viewHolder.titleView.text = item.title
            // The text is set even when it is hidden, so a recycled view never keeps the other
            // state's text.
            viewHolder.descView.text = if (item.enabled) "已开启" else "未开启"
            if (item.enabled) {
                viewHolder.descView.visibility = View.GONE
                viewHolder.okIconView.visibility = View.VISIBLE
            } else {
                viewHolder.descView.visibility = View.VISIBLE
                viewHolder.okIconView.visibility = View.GONE
            }
            // A new listener is set on every bind, so a recycled row always points at the item now
            // at its position.
            viewHolder.itemView.setOnClickListener(ItemClickListener(item, this@PermissionFragment))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * position equals the item's index in items.
     */
    class PermissionItem(var title: String, var enabled: Boolean, var position: Int)

}
