/*
 * Broadcast receiver that stops the limiter service when a VPN state broadcast reports a
 * disconnect.
 */
package app.tile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quatanix.presenter.services.LimiterAndroidService
import com.v2ray.ang.service.V2RayServiceManager

/**
 * Ends the limiter when the VPN disconnects.
 */
class LimiterReceiver(private val service: LimiterAndroidService) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    // Only the exact state string DISCONNECTED acts; other states or a missing extra are ignored.
    if (intent.getStringExtra(V2RayServiceManager.EXTRA_STATE) == "DISCONNECTED") {
      service.stopLimiter()
    }
  }

}
