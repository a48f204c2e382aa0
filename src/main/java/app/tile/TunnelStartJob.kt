/*
 * Reads the selected profile from settings and hands it to VpnStarter as JSON, together with its
 * connection mode.
 */
package app.tile

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import settings.AppSettings
import tunnel.ConnectionMode
import vpn.VpnStarter

/**
 * Starts the VPN for the selected profile; without one it does nothing.
 */
class TunnelStartJob(
  private val settings: AppSettings,
  private val context: Context,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val profile = settings.getSelectedProfile() ?: return
    val koin = GlobalContext.get()
    // The two koin.get() calls infer their types from the start parameters, so they resolve
    // LabelRepository and ConfigRepository.
    VpnStarter.start(context, ConnectionMode.of(profile).key(), profile.toJson(), koin.get(), koin.get())
  }

}
