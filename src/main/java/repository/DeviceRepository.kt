/*
 * Sends device registrations to the backend over HttpURLConnection and reads the base URL from
 * config on each call.
 */
package repository

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import model.DeviceTokenRequest

/**
 * Talks to the backend whose base URL is the config entry API_URL.
 */
class DeviceRepository(private val config: ConfigRepository) {

  /**
   * POSTs the request as JSON to API_URL/devices and returns the HTTP status.
   */
  fun register(request: DeviceTokenRequest): Int {
    // The base URL is read fresh on each call, so a changed API_URL applies at once.
    val url = URL("${config.getConfig().getStr("API_URL").value}/devices")
    val connection = url.openConnection() as HttpURLConnection
    try {
      connection.requestMethod = "POST"
      connection.doOutput = true
      connection.setRequestProperty("Content-Type", "application/json")
      connection.outputStream.use { it.write(Gson().toJson(request).toByteArray()) }
      // Reading responseCode sends the request and waits for the reply; non-2xx statuses are
      // returned, not thrown.
      return connection.responseCode
    } finally {
      connection.disconnect()
    }
  }

}
