/*
 * Reads the current config from the tile service's lazily held repository when run inside a
 * coroutine.
 */
package app.tile

import com.quatanix.presenter.services.QSTileService

class ConfigLoadCoroutine(private val tileService: QSTileService) {

  suspend fun run(): Any? {
    // The result is untyped, and TileUpdateCoroutine casts it to ConfigList.
    return tileService.lazyRepository.value.getConfig()
  }

}
