/*
 * Falls back to the app name when the tile or its label is null.
 */
package status

import android.service.quicksettings.TileService
import util.AppInfo

object TileStatus {

  /**
   * The tile's label now, or the app name while it has none.
   */
  fun current(service: TileService): String = service.qsTile?.label?.toString() ?: AppInfo.appName(service)

}
