/*
 * Reads the stored credentials and decodes them with Gson on each call.
 */
package state

import android.content.Context
import com.google.gson.Gson
import model.Credentials

/**
 * The signed-in user's credentials, kept as JSON in SharedPreferences "state" under "credentials".
 */
class SharedState(context: Context) {

  private val prefs = context.getSharedPreferences("state", Context.MODE_PRIVATE)

  /**
   * Missing credentials give null rather than an empty Credentials.
   */
  fun getCredentials(): Credentials? =
    prefs.getString("credentials", null)?.let { Gson().fromJson(it, Credentials::class.java) }

}
