/*
 * Rebuilds a ConfigList from stored JSON on every getConfig call; nothing is cached.
 */
package repository

import android.content.Context
import app.config.ConfigList
import com.google.gson.JsonParser

/**
 * The app config, kept in SharedPreferences "config" under "config" as a JSON array of
 * {"name", "type", "value"} objects.
 */
class ConfigRepository(context: Context) {

  private val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)

  /**
   * A missing key reads as an empty array, which gives an empty list.
   */
  fun getConfig(): ConfigList = ConfigList.createFromJsonArray(
    JsonParser.parseString(prefs.getString("config", "[]")).asJsonArray
      .map { ConfigList.parseAppConfigJson(it.asJsonObject) }
  )

}
