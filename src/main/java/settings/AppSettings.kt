/*
 * Reads the selected profile from private preferences and decodes it with Gson on every call.
 */
package settings

import android.content.Context
import com.google.gson.Gson
import model.Profile

/**
 * The selected profile, kept as JSON in SharedPreferences "settings" under "selected_profile".
 */
class AppSettings(context: Context) {

  private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

  /**
   * With no stored value the result is null, which TunnelStartJob treats as nothing to start.
   */
  fun getSelectedProfile(): Profile? =
    prefs.getString("selected_profile", null)?.let { Gson().fromJson(it, Profile::class.java) }

}
