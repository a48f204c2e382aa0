/*
 * Handles push messages and token refreshes. A data message that has both a title and a message is
 * shown as a notification with its HTML turned into plain text, and its fields are then saved to
 * the "message" preferences. A new token is sent through RegisterTokenJob on an IO scope together
 * with the device identifiers, but only when AppSession has a uuid.
 */
package com.quatanix.presenter.services

import android.app.NotificationManager
import android.os.Build
import android.provider.Settings
import androidx.core.text.HtmlCompat
import app.tile.LazyFactory
import app.tile.RegisterTokenJob
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.DeviceTokenRequest
import notification.NotificationUtils
import repository.DeviceRepository
import session.AppSession

class DtFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        try {
            // A message missing either the title or the message is dropped: nothing is shown and
            // nothing is stored.
            val title = data["title"] ?: return
            val text = data["message"] ?: return
            val imageUrl = data["image"]
            showNotification(title, text, imageUrl)
            // Storing happens only after the notification is shown, so an exception there skips
            // storage and falls through to the catch.
            val prefs = applicationContext.getSharedPreferences("message", MODE_PRIVATE)
            prefs.edit().apply {
                putString("EXTERNAL_TITLE_KEY", title)
                putString("EXTERNAL_MESSAGE_KEY", text)
                // Passing a null image URL removes the stored key, so no image from an earlier
                // message is left behind.
                putString("EXTERNAL_IMAGE_KEY", imageUrl)
                apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        // Without a session uuid, the token is not registered.
        val uuid = AppSession.uuid ?: return
        val request = DeviceTokenRequest(
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).uppercase(),
            uuid,
            token, "${Build.MANUFACTURER} ${Build.MODEL}, ANDROID ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        )
        scope.launch(block = RegisterTokenJob(this, request))
    }

    val lazyDeviceRepository = lazy(LazyFactory<DeviceRepository>(this, 0))

    val scope = CoroutineScope(Dispatchers.IO)

    fun showNotification(title: String, text: String, imageUrl: String?) {
        val plainTitle = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        val msg = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        NotificationUtils.ensureChannel(this)
        val builder = NotificationUtils.buildNotification(this, plainTitle, msg, imageUrl, null)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The id is the hash of the plain text, so a message with the same text replaces its
        // earlier notification instead of adding another.
        manager.notify(msg.hashCode(), builder.build())
    }
}
