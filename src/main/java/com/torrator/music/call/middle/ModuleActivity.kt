package com.torrator.music.call.middle

/***
 * Module activity with a fragment (BaseFragment)
 * with an intent extra:
 * {"fragmentName", "the name of the fragment class"}
 */
class ModuleActivity : BaseFragmentActivity() {

    var fragmentName: String? = null

    /**
     * Loads the class named by the "fragmentName" extra only once. A missing extra, an unloadable
     * class, or a class that isn't a BaseFragment is logged and leaves null.
     */
    override fun createFragment(): BaseFragment? {

        if (currentFragment == null) {
            try {
                this.fragmentName = intent.getStringExtra("fragmentName")
                currentFragment = Class.forName(fragmentName!!).newInstance() as BaseFragment
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        return currentFragment
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
