/*
 * Refreshes the tile's label, icon, subtitle and state for the given state value. The APP_NAME
 * entry is read from configs loaded on the IO dispatcher, and a failed load is only printed, so
 * the tile is still updated. Label and icon pass through Ref holders shared with the caller, which
 * sees every value written here. An inactive state formats the label, and an active state replaces
 * it with the profile name; each sets a matching icon.
 */
package app.tile

import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import com.quatanix.presenter.services.QSTileService
import icons.TileIcons
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.config.ConfigList
import app.config.AppConfig
import settings.ConfigEntry
import text.TextFormatter
import util.AppInfo

class TileUpdateCoroutine(
  private val labelHolder: Ref.ObjectRef<Any?>,
  private val state: Int,
  private val iconHolder: Ref.ObjectRef<Any?>,
  private val tileService: QSTileService,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {

    try {
      val configs = withContext(Dispatchers.IO) {
        // The result is cast to ConfigList; a failed cast is caught below like any other load
        // error.
        ConfigLoadCoroutine(tileService).run()
      } as ConfigList

      val config = AppConfig().apply {

        for (config in configs.configList) {
          items.add(ConfigEntry(
            config.name,
            config.type,
            config.value,
          ))
        }

      }.find("APP_NAME")


      // A null config value keeps the label the caller put in the holder.
      labelHolder.element = config.value ?: labelHolder.element

    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }


    if (Tile.STATE_INACTIVE == state) {

      // The holder must contain a String at this point, either from the config or from the caller.
      labelHolder.element = labelHolder.element
        .run { this as String }
        .run {
          TextFormatter.format(this).toString()
        }

      iconHolder.element = TileIcons.inactive(tileService.applicationContext)
    }
    if (Tile.STATE_ACTIVE == state) {

      // An active tile shows the selected profile name, or the app name if there is none, and
      // discards the config label.
      labelHolder.element = tileService.lazyPreferences.value.getSelectedProfile()?.name
        ?: AppInfo.appName(tileService)

      iconHolder.element = TileIcons.active(tileService.applicationContext)
    }

    tileService.qsTile.label = labelHolder.element as CharSequence


    // Tile subtitles need API 29 (Q) or higher.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

      tileService.qsTile.subtitle = TextFormatter.format(
        tileService.lazyLabels.value.run {
          // The subtitle defaults to disconnected; only the exact strings CONNECTED and CONNECTING
          // select other labels.
          var label = this.getLabel(
            "LBL_STATE_DISCONNECTED",
            "DESCONECTADO"
          )
          if (tileService.state == "CONNECTED") {
            label = this.getLabel(
              "LBL_VPN_ESTABLISHED",
              "VPN ESTABELECIDA"
            )
          } else if (tileService.state == "CONNECTING") {
            label = this.getLabel(
              "LBL_STATE_CONNECTING",
              "CONECTANDO..."
            )
          }
          return@run label
        }.text
      )

    }

    // For a state that is neither active nor inactive, the label and icon come unchanged from the
    // caller's holders.
    tileService.qsTile.icon = iconHolder.element as Icon
    tileService.qsTile.state = state
    tileService.qsTile.updateTile()

  }

}
