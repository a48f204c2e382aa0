/*
 * Both values read as 0 until they are written.
 */
package storage

import android.content.Context

/**
 * The limiter's byte limit and the bytes used so far.
 */
class StorageProvider(context: Context) {

  private val prefs = context.getSharedPreferences(StorageDefaults.label, Context.MODE_PRIVATE)

  val limit: Long
    get() = prefs.getLong("limit", 0L)

  var used: Long
    get() = prefs.getLong("used", 0L)
    set(value) = prefs.edit().putLong("used", value).apply()

}
