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


    /**
     * The fragment is asked first; the activity goes back only when it does not handle it.
     */
    override fun onBackPressed() {
        val fragment: BaseFragment? = currentFragment
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Only the back key is offered to the fragment. A back key the fragment handles is consumed
     * here; every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = currentFragment
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.handleBackPressed()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        currentFragment?.onNewIntentReceived();
    }
}
