/*
 * Sets up the limiter service's work: the limit, the controller, the disconnect receiver and the
 * checking loop, each stored on the service.
 */
package app.tile

import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.quatanix.presenter.services.LimiterAndroidService
import com.v2ray.ang.service.V2RayServiceManager
import control.LimiterController
import kotlinx.coroutines.CoroutineScope
import limiter.Limiter
import messaging.VpnMessage

/**
 * Wires the limiter service: the byte limit comes from the intent's EXTRA_LIMIT, else from storage.
 * When the limit is reached the VPN is asked to stop and the service stops.
 */
class LimiterStartJob(
  private val service: LimiterAndroidService,
  private val intent: Intent?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val storage = service.lazyStorage.value
    // A missing intent, a missing extra or a negative value such as -5 fails takeIf and falls back
    // to storage.limit; an extra of 0 is kept.
    val limit = intent?.getLongExtra(EXTRA_LIMIT, -1L)?.takeIf { it >= 0 } ?: storage.limit
    val controller = LimiterController(storage, service.lazyStats.value, service.lazyNetwork.value, limit)
    service.controller = controller
    service.receiver = LimiterReceiver(service).also {
      ContextCompat.registerReceiver(
        service, it, IntentFilter(V2RayServiceManager.ACTION_STATE), ContextCompat.RECEIVER_NOT_EXPORTED
      )
    }
    service.limiter = Limiter(controller).apply {
      // The loop runs in the service's own scope, not the scope passed to invoke. On reaching the
      // limit it first broadcasts the VPN stop, then stops the limiter.
      start(service.scope) {
        VpnMessage.MSG_STATE_STOP.send(service)
        service.stopLimiter()
      }
    }
  }

  companion object {
    const val EXTRA_LIMIT = "LIMIT_BYTES"
  }

}
