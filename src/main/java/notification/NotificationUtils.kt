/*
 * Notifications built here post to the MESSAGES channel, which ensureChannel creates on API 26 and
 * above.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cofildedev.com.R

object NotificationUtils {

  private const val CHANNEL_ID = "MESSAGES"

  fun ensureChannel(context: Context) {
    // Channels exist only from API 26, so the call is skipped below that. Creating an id that
    // already exists keeps the channel, so this can run on every start.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
        NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT)
      )
    }
  }

  /**
   * A message notification with the text as big text. The image is not fetched: nothing here
   * downloads.
   */
  @Suppress("UNUSED_PARAMETER")
  fun buildNotification(context: Context, title: String, text: String, imageUrl: String?, intent: PendingIntent?) =
    NotificationCompat.Builder(context, CHANNEL_ID).apply {
      setContentTitle(title)
      // BigTextStyle lets the whole text show when the notification is expanded, instead of a
      // single line.
      setStyle(NotificationCompat.BigTextStyle().bigText(text))
      setAutoCancel(true)
      setSmallIcon(R.drawable.ic_notification)
      // A null intent leaves the notification with no tap action. The builder is returned unbuilt,
      // so callers call build() themselves.
      setContentIntent(intent)
    }

}
