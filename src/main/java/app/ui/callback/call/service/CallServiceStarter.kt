package app.ui.callback.call.service

import android.content.Intent
import androidx.core.content.ContextCompat
import com.torrator.music.MyApplication

/**
 * Starts the call service in the foreground from the application context.
 */
object CallServiceStarter {
    @JvmStatic
    fun start(intent: Intent) {
        ContextCompat.startForegroundService(MyApplication.getInstance(), intent)
    }
}
