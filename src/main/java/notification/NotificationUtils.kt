package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.cofildedev.com.R
import q.r_2
import q.t_2

object NotificationUtils {

  private const val CHANNEL_ID = "MESSAGES"

  fun ensureChannel(context: Context) {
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
    t_2(context, CHANNEL_ID).apply {
      d(title)
      g(r_2().apply { b = t_2.c(text) })
      e(Notification.FLAG_AUTO_CANCEL, true)
      u.icon = R.drawable.ic_notification
      g = intent
    }

}
