/*
 * Enum of commands broadcast to the VPN service, each carrying its integer key.
 */
package messaging

import android.content.Context
import android.content.Intent
import com.v2ray.ang.service.V2RayServiceManager

/**
 * Messages to the running VPN service.
 */
enum class VpnMessage(private val key: Int) {

  MSG_STATE_STOP(V2RayServiceManager.MSG_STATE_STOP);

  /**
   * setPackage keeps the broadcast inside this app's own package.
   */
  fun send(context: Context) = context.sendBroadcast(
    Intent(V2RayServiceManager.ACTION_SERVICE).setPackage(context.packageName)
      .putExtra(V2RayServiceManager.EXTRA_KEY, key)
  )

}
