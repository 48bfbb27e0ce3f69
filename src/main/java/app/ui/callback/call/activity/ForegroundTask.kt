package app.ui.callback.call.activity

import com.torrator.music.call.activity.ForegroundActivity

/**
 * Closes the trampoline activity once the call service has been started.
 */
class ForegroundTask(private val activity: ForegroundActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
