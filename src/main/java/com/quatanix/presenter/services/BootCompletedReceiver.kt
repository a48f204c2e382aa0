/*
 * After the device finishes booting, takes settings created lazily from Defaults.settingsFactory
 * and launches TunnelStartJob with them on a main-thread coroutine scope.
 */
package com.quatanix.presenter.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.tile.Defaults
import app.tile.TunnelStartJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val settings = lazySettings.value
            CoroutineScope(Dispatchers.Main).launch(block = TunnelStartJob(settings, context))
        }
    }

    /**
     * The settings are created on first use in onReceive.
     */
    val lazySettings = lazy(Defaults.settingsFactory)
}
