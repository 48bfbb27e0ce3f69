package com.torrator.music.call.middle

import android.content.Intent
import android.view.KeyEvent
import com.txj.airs.ring.R

abstract class BaseFragmentActivity : BaseActivity() {

    abstract fun createFragment(): BaseFragment?

    var currentFragment : BaseFragment? = null

    /**
     * If createFragment returns null, nothing is attached to fl_root. commitAllowingStateLoss lets
     * the commit go ahead even after state has been saved.
     */
    override fun initViews() {
        currentFragment = this.createFragment()
        val fragment = currentFragment

        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_root, fragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Every result is also passed on to currentFragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment: BaseFragment? = currentFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }


    override fun onBackPressed() {
        val fragment: BaseFragment? = currentFragment
        super.onBackPressed()
    }

    /**
     * handleBackPressed is called for any key code while a fragment is present. The key is then
     * always passed to super either way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = currentFragment
        if (fragment != null && !fragment.handleBackPressed()) {
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        currentFragment?.onNewIntentReceived();
    }
}
