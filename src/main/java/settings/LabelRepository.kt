/*
 * Serves label texts from private preferences and caches the list once load() has run; getLabel
 * reads without filling the cache.
 */
package settings

import android.content.Context
import app.service.VpnBridge
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import labels.LabeledText

/**
 * The app's texts, kept in SharedPreferences "labels" under "labels" as a JSON array of
 * {"label", "text"} objects.
 */
class LabelRepository(context: Context) {

  private val prefs = context.getSharedPreferences("labels", Context.MODE_PRIVATE)

  private var cached: List<LabeledText>? = null

  val dispatcher: CoroutineDispatcher = Dispatchers.IO

  fun getCached(): List<LabeledText>? = cached

  /**
   * Although load is a suspend function, it reads on the calling thread; LabelListCoroutine
   * switches to dispatcher before calling it.
   */
  suspend fun load(): List<LabeledText> = read().also { cached = it }

  /**
   * The text stored for the key, else the default.
   */
  fun getLabel(key: String, default: String): LabeledText =
    (cached ?: read()).firstOrNull { it.label == key } ?: LabeledText(key, default)

  /**
   * Gson decodes an array and toList copies it; a missing key decodes as an empty array.
   */
  private fun read(): List<LabeledText> =
    Gson().fromJson(prefs.getString("labels", "[]"), Array<LabeledText>::class.java).toList()

  companion object {
    val converter = VpnBridge()
  }

}
