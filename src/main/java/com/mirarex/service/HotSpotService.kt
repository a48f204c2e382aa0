/*
 * Runs a foreground service that starts a ProxyServerThread on a port taken from the start intent
 * and posts an ongoing notification listing this device's IPv4 addresses with that port. Control
 * arrives only as intent actions in onStartCommand, and the notification's stop button sends the
 * stop action back to this same service through a PendingIntent. The worker field holds the
 * current proxy thread: a new start interrupts the previous one before replacing it, and stop or
 * destroy interrupts it. The static running flag becomes true after a start and false in
 * onDestroy, so other code can check whether the service is up.
 */
package com.mirarex.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.cofildedev.com.R
import compat.ChannelCompat
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import proxy.ProxyServerThread

class HotSpotService : Service() {
    companion object {
        /**
         * Exposed as a plain static field so Java callers can read it without the companion
         * accessor.
         */
        @JvmField
        var running = false

        internal const val HOTSPOT_STOP_SERVICE = "HOTSPOT_STOP_SERVICE"
        internal const val HOTSPOT_START_SERVICE = "HOTSPOT_START_SERVICE"
        /**
         * The builder posts under this id; from API 26 a channel with this id must exist or the
         * notification is not shown.
         */
        private const val NOTIFICATION_CHANNEL_ID = "QUATANIX HOTSPOT CHANNEL"

        /**
         * With FLAG_CANCEL_CURRENT, each start replaces the stop PendingIntent created by the
         * previous start under this request code.
         */
        internal const val REQUEST_CODE_ACTION_INTENT = 1
    }

    override fun onBind(intent: Intent): IBinder {
        TODO("Return the communication channel to the service.")
    }

    private var worker: ProxyServerThread? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, so after the process is killed the service
        // comes back without restarting the proxy until a new start action arrives.
        val action = intent?.action ?: return START_STICKY
        when (action) {
            HOTSPOT_START_SERVICE -> {
                // Without the extra, the proxy listens on 8578.
                val port = intent.getIntExtra("PROXY_SERVER_PORT_KEY", 8578)
                // Notification channels only exist from API 26, so older versions skip channel
                // setup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ChannelCompat.prepare()
                    val channel = ChannelCompat.create().apply {
                        ChannelCompat.configure(this)
                        ChannelCompat.complete(this)
                    }
                    val manager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.createNotificationChannel(channel)
                }
                val notification =
                    NotificationCompat.Builder(
                        this,
                        NOTIFICATION_CHANNEL_ID
                    ).apply {
                        // first non-loopback IPv4 address of each interface that has one
                        val items = NetworkInterface.getNetworkInterfaces()?.let { interfaces ->
                            Collections.list(interfaces).map {
                                it.inetAddresses.toList()
                                    .firstOrNull { addr -> !addr.isLoopbackAddress && addr is Inet4Address }
                                    ?.hostAddress ?: ""
                            }.filter { it.isNotEmpty() }
                        } ?: emptyList()

                        setContentTitle("HOTSPOT")
                        setStyle(NotificationCompat.BigTextStyle().bigText(
                            items.joinToString(separator = "\n") { "$it:$port" }
                        ))
                        setOnlyAlertOnce(true)
                        // Ongoing keeps the user from swiping the notification away while the
                        // proxy runs.
                        setOngoing(true)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setLocalOnly(true)
                        addAction(
                            R.drawable.ic_stop,
                            "PARAR",
                            PendingIntent.getService(
                                this@HotSpotService,
                                REQUEST_CODE_ACTION_INTENT,
                                Intent(this@HotSpotService, HotSpotService::class.java).apply {
                                    this.action = HOTSPOT_STOP_SERVICE
                                },
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                                else PendingIntent.FLAG_CANCEL_CURRENT
                            )
                        )
                        setSmallIcon(R.drawable.ic_hotspot)
                        setContentIntent(PendingIntent.getActivity(
                            this@HotSpotService,
                            0,
                            Intent().apply {
                                // The activity is named by its class name string and started in a
                                // new, cleared task.
                                setClassName(this@HotSpotService, "com.quatanix.presenter.MainActivity")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            },
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                PendingIntent.FLAG_IMMUTABLE
                            else
                                PendingIntent.FLAG_CANCEL_CURRENT
                        ))
                    }.build()

                // The id is this instance's hash code, so repeated starts update the same
                // notification.
                startForeground(hashCode(), notification)
                // Interrupts the thread from an earlier start before replacing it, so a repeated
                // start does not leave the old worker unstopped.
                worker?.interrupt()
                worker = ProxyServerThread(port).apply { start() }
                running = true
                return START_STICKY
            }
            HOTSPOT_STOP_SERVICE -> {
                stopSelf()
                stopForeground(true)
                // Only interrupts a worker that has not already been interrupted.
                if (worker?.isInterrupted==false) worker?.interrupt()
                return START_STICKY
            }
            else -> return START_STICKY
        }
    }

    /**
     * Runs after any stop, including stopSelf from the stop action, so the flag is cleared here
     * rather than in the stop branch.
     */
    override fun onDestroy() {
        super.onDestroy()
        worker?.interrupt()
        running = false
    }
}
