/*
 * Receiver whose companion maps a state word to a tile state; TileListenJob uses the same mapping.
 */
package app.tile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.service.quicksettings.Tile
import com.quatanix.presenter.services.QSTileService
import com.v2ray.ang.service.V2RayServiceManager

/**
 * Keeps the tile's state word in step with the VPN and refreshes the tile.
 */
class TileReceiver(private val tileService: QSTileService) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    // A broadcast without the state extra returns here, leaving both the stored state and the tile
    // unchanged.
    tileService.state = intent.getStringExtra(V2RayServiceManager.EXTRA_STATE) ?: return
    QSTileService.refreshTile(tileService, tileState(tileService.state))
  }

  companion object {
    /**
     * Only CONNECTED is active; any other word, such as DISCONNECTED, shows inactive.
     */
    fun tileState(state: String) = if (state == "CONNECTED") Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
  }

}
