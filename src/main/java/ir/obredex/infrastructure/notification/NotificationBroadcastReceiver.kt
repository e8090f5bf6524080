/*
 * Opens an activity when a broadcast arrives. With a data URI, it opens MainActivity if the app is
 * already started and SplashActivity otherwise; without a data URI, it always opens
 * SplashActivity.
 */
package ir.obredex.infrastructure.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP

import androidx.lifecycle.Lifecycle.State.STARTED
import androidx.lifecycle.ProcessLifecycleOwner

import ir.obredex.presentation.splash.SplashActivity
import ir.weldazo.MainActivity

class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        var result: Intent? = null
        if(intent?.data != null) {
            val data = intent.data
            if (isAppStarted()) {
                result = Intent(context, MainActivity::class.java)
                result.data = data
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // delivers the data through onNewIntent instead of creating a new instance.
                result.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP or FLAG_ACTIVITY_NEW_TASK
            } else {
                result = Intent(context, SplashActivity::class.java)
                result.data = data
                result.flags = FLAG_ACTIVITY_NEW_TASK
            }
            // Both intents carry NEW_TASK because the start comes from a receiver context rather
            // than an activity.
            context!!.startActivity(result)
        }
        if(result == null) {
            val fallbackIntent = Intent(context, SplashActivity::class.java)
            fallbackIntent.flags = FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(fallbackIntent)
        }
    }

    private fun isAppStarted(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(STARTED)
    }

}
