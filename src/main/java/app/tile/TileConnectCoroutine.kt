/*
 * Handles a quick settings tile tap by starting or stopping the VPN with the selected profile.
 * Blank username, password and UUID fields on the profile are first filled from stored
 * credentials. The tile's current state then decides what happens: inactive starts the VPN with
 * the profile's JSON and its connection mode key, active sends a stop message, and any other state
 * does nothing. Any exception is printed and shown as an error toast.
 */
package app.tile

import android.service.quicksettings.Tile
import com.quatanix.presenter.services.QSTileService
import messaging.VpnMessage
import org.koin.android.ext.android.get
import repository.ConfigRepository
import toast.AppToast
import tunnel.ConnectionMode
import vpn.VpnStarter

class TileConnectCoroutine(private val tileService: QSTileService) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

    try {

      val profile = tileService.lazyPreferences.value.getSelectedProfile()

      // With no selected profile, the tap does nothing.
      if (null == profile) {
        return
      }

      val user = tileService.lazySharedState.value.getCredentials()

      // Values already on the profile win; if no credentials are stored, the field is set to null.
      if (profile.auth.username.isNullOrEmpty()) {
        // fill empty username
        profile.auth.username = user?.username
      }

      if (profile.auth.password.isNullOrEmpty()) {
        // fill empty password
        profile.auth.password = user?.password
      }

      if (profile.auth.v2rayUUID.isNullOrEmpty()) {
        // fill empty uuid
        profile.auth.v2rayUUID = user?.uuid
      }

      when (tileService.qsTile.state) {
        Tile.STATE_INACTIVE -> VpnStarter.start(
          tileService.applicationContext,
          ConnectionMode.of(profile).key(),
          profile.toJson(),
          tileService.lazyLabels.value,
          tileService.get<ConfigRepository>()
        )

        Tile.STATE_ACTIVE -> VpnMessage.MSG_STATE_STOP.send(tileService.applicationContext)

        else -> return
      }

    } catch (e: Exception) {

      e.printStackTrace()

      AppToast.error(tileService, "Error: ${e.message}").show()

    }

  }

}
