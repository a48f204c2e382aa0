/*
 * Starts the VPN by storing a configured engine point on the service manager and then starting the
 * VPN service.
 */
package vpn

import android.content.Context
import android.content.Intent
import app.service.VpnBridge
import com.v2ray.ang.service.V2RayServiceManager
import com.v2ray.ang.service.V2RayVpnService
import libv2ray.V2RayPoint
import repository.ConfigRepository
import settings.LabelRepository

object VpnStarter {

  const val EXTRA_MODE = "MODE_KEY"

  /**
   * Prepares the engine with the profile as its config and starts the VPN service. The labels and
   * config are taken as the callers hand them; the engine needs neither.
   */
  @Suppress("UNUSED_PARAMETER")
  fun start(context: Context, modeKey: String, profileJson: String, labels: LabelRepository, config: ConfigRepository) {
    // The engine point is assigned before startService and replaces any earlier one.
    V2RayServiceManager.v2rayPoint = V2RayPoint(VpnBridge()).apply { configureFileContent = profileJson }
    // The mode key travels as the MODE_KEY extra of the start intent.
    context.startService(Intent(context, V2RayVpnService::class.java).putExtra(EXTRA_MODE, modeKey))
  }

}
