/*
 * Hands every start command to LimiterStartJob on an IO scope. The limiter, controller and
 * receiver fields are public so that code can fill them in. The lazy fields give it storage,
 * traffic stats and connectivity on first use. stopLimiter is the teardown path: it stops the
 * limiter, unregisters the receiver and stops the service.
 */
package com.quatanix.presenter.services

import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.os.IBinder
import app.tile.LazyFactory
import app.tile.LimiterReceiver
import app.tile.LimiterStartJob
import control.LimiterController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import limiter.Limiter
import limiter.TrafficMeter
import storage.StorageProvider

class LimiterAndroidService : Service() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    var limiter: Limiter? = null
    var controller: LimiterController? = null
    var receiver: LimiterReceiver? = null
    val scope = CoroutineScope(Dispatchers.IO)
    val lazyStorage = lazy(LazyFactory<StorageProvider>(this, 1))
    val lazyStats = lazy(LazyFactory<TrafficMeter>(this, 3))
    val lazyNetwork = lazy(LazyFactory<ConnectivityManager>(this, 2))

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch(block = LimiterStartJob(this, intent))
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    fun stopLimiter() {
        limiter?.stop()
        // Unregistering throws if the receiver is null or was never registered; runCatching
        // swallows that so teardown continues.
        runCatching {
            unregisterReceiver(receiver)
        }
        receiver = null
        stopSelf()
        stopForeground(true)
    }
}
