/*
 * Both onCreate and onNewIntent pass the activity's intent to launchCallService, which retargets
 * it at CallListenerService with the phone-call action, hands it to CallServiceStarter and then
 * posts a ForegroundTask for this activity to run after 500 ms. A null intent skips the service
 * start but still posts the task.
 */
package com.torrator.music.call.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ui.callback.call.activity.ForegroundTask
import app.ui.callback.call.service.CallServiceStarter
import com.torrator.music.call.service.CallListenerService

class ForegroundActivity : FragmentActivity() {

    companion object {
        private const val TAG = "TEL-ForegroundA::"

    }


    fun launchCallService(intent: Intent?) {
        Log.d(TAG, "next: ")
        if (intent == null) {
            Handler().postDelayed(ForegroundTask(this), 500)
            return
        }
        try {
            intent.action = "action_phone_call"
            intent.setClass(applicationContext, CallListenerService::class.java)

            CallServiceStarter.start(intent)

            Handler().postDelayed(ForegroundTask(this), 500)
        } catch (e: Exception) {
            // A failure while retargeting or starting the service is only logged, and the delayed
            // ForegroundTask is then not posted.
            Log.e(TAG, "next: ", e);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchCallService(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        launchCallService(intent)
    }

}
