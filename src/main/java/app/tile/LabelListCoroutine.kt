/*
 * Produces the tile's labels converted for display, reusing the label store's cache when it has
 * one.
 */
package app.tile

import com.quatanix.presenter.services.QSTileService
import kotlinx.coroutines.withContext
import settings.LabelRepository

class LabelListCoroutine(private val tileService: QSTileService) {

  /**
   * Callers get the converted labels whether the list came from the cache or from a fresh load.
   */
  suspend fun run(): Any? {
    val mapper = LabelRepository.converter
    // Cached list first, otherwise load it on the repository's own dispatcher
    val list = tileService.lazyLabelStore.value.getCached()
      ?: tileService.lazyLabelStore.value.run {
        withContext(dispatcher) { load() }
      }
    // load() fills the cache, so later runs take the cached path; conversion uses the one
    // converter shared by all repository instances.
    return mapper.convertLabelledTexts(list)
  }

}
