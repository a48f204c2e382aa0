/*
 * Builds the hotspot notification channel across four calls meant to run in order: prepare,
 * create, configure, complete. Only prepare checks the API level.
 */
package compat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

/**
 * The hotspot's notification channel, made in steps.
 */
object ChannelCompat {

  private const val ID = "QUATANIX HOTSPOT CHANNEL"

  /**
   * check throws IllegalStateException with this message below API 26, where NotificationChannel
   * does not exist.
   */
  fun prepare() = check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "Notification channels need API 26" }

  fun create() = NotificationChannel(ID, "Hotspot", NotificationManager.IMPORTANCE_LOW)

  fun configure(channel: NotificationChannel) {
    channel.description = "Hotspot proxy"
    channel.setShowBadge(false)
  }

  fun complete(channel: NotificationChannel) {
    channel.enableVibration(false)
    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
  }

}
