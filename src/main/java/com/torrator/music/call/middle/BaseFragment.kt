/*
 * Base for fragments that inflate the fixed fragment_permission layout, keep it in rootView, and
 * then run initView before initData from onViewCreated. handleBackPressed and onNewIntentReceived
 * are no-op hooks that subclasses can override.
 */
package com.torrator.music.call.middle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.txj.airs.ring.R

abstract class BaseFragment : Fragment() {

    lateinit var rootView : View

    open fun handleBackPressed(): Boolean {
        return false
    }

    open fun onNewIntentReceived() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // Every subclass gets this same layout, whatever its own type.
       val rootView = inflater.inflate(R.layout.fragment_permission, container, false)
        this.rootView = rootView
        return  rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before data, so PermissionFragment's adapter exists before initData
        // fills items.
        initView()
        initData()
    }

    open fun initData() {}

    open fun initView() {}
}
