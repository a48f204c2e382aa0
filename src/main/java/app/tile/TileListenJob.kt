/*
 * Registers a TileReceiver on the tile service for VPN state broadcasts and keeps it on the
 * service.
 */
package app.tile

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.quatanix.presenter.services.QSTileService
import com.v2ray.ang.service.V2RayServiceManager
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the VPN state broadcasts while the tile is listening, and refreshes the tile at once.
 */
class TileListenJob(private val tileService: QSTileService) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    tileService.receiver = TileReceiver(tileService).also {
      ContextCompat.registerReceiver(
        tileService, it, IntentFilter(V2RayServiceManager.ACTION_STATE), ContextCompat.RECEIVER_NOT_EXPORTED
      )
    }
    // The receiver only reacts to the next broadcast, so the tile is drawn now from the state the
    // service already holds.
    QSTileService.refreshTile(tileService, TileReceiver.tileState(tileService.state))
  }

}
