/*
 * Drives four Android services under Robolectric against a loopback HTTP server. The services are
 * the hotspot proxy over real sockets, push-message display and storage, device-token
 * registration, and the traffic limiter that stops the VPN. Each test builds its service with
 * Robolectric.buildService and feeds it intents or messages directly. It then checks the outcome
 * through shadows, shared preferences or the server's posted list. Work that crosses threads is
 * waited for with await, which also drains the main looper. tearDown resets what outlives one
 * test: the server, the global Koin context and the static AppSession.uuid.
 */
package app

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.tile.LimiterStartJob
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.mirarex.service.HotSpotService
import com.quatanix.presenter.services.DtFirebaseMessagingService
import com.quatanix.presenter.services.LimiterAndroidService
import com.v2ray.ang.service.V2RayServiceManager
import com.v2ray.ang.service.V2RayVpnService
import java.net.ConnectException
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats
import session.AppSession
import storage.StorageDefaults
import support.app
import support.await
import support.idle
import support.put

/** The hotspot proxy, push messages, token registration and the limiter. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {

  /**
   * Port 0 lets the server take a free loopback port, and url() reports the one it got. JUnit
   * makes a new instance per test, so each test gets its own server and its own posted list.
   */
  private val backend = Backend(0)

  @After
  fun tearDown() {
    backend.stop()
    stopKoin()
    // AppSession.uuid is static, so leaving it set would make a later test register tokens as if a
    // session existed.
    AppSession.uuid = null
  }

  /** Sends the text to the port and reads until the other side closes. */
  private fun exchange(socket: Socket, text: String): String {
    socket.getOutputStream().write(text.toByteArray())
    // readBytes returns only at end of stream, so the request must lead the far side to close the
    // connection (Connection: close, or the proxied server closing), or this call blocks.
    return socket.getInputStream().readBytes().decodeToString()
  }

  @Test
  fun hotspotProxiesUntilStopped() {
    // Opening and closing a ServerSocket on port 0 finds a port that was free a moment ago, and
    // the service then binds that port itself.
    val port = ServerSocket(0).use { it.localPort }
    val service = Robolectric.buildService(HotSpotService::class.java).create().get()
    // With no intent, or an intent with no action, the service keeps running (START_STICKY) but
    // never goes to the foreground.
    assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
    assertEquals(Service.START_STICKY, service.onStartCommand(Intent(), 0, 1))
    assertNull(shadowOf(service).lastForegroundNotification)

    // The start action carries the port in PROXY_SERVER_PORT_KEY. The foreground notification's
    // big text then lists one dotted address per line, each ending in :port, with blank lines
    // allowed.
    service.onStartCommand(Intent("HOTSPOT_START_SERVICE").putExtra("PROXY_SERVER_PORT_KEY", port), 0, 2)
    val text = shadowOf(service).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
    assertTrue(text, text.lines().all { it.isEmpty() || it.matches(Regex("[0-9.]+:$port")) })

    val host = URI(backend.url()).authority
    val get = "GET / HTTP/1.1\r\nHost: $host\r\nConnection: close\r\n\r\n"
    var proxy: Socket? = null
    // The listener opens asynchronously, so the first connects may be refused. await retries until
    // one succeeds and keeps that socket for the plain GET.
    await { proxy = runCatching { Socket("127.0.0.1", port) }.getOrNull(); proxy != null }
    // A plain proxy request names the absolute URL in its request line. The proxy forwards it and
    // relays the server's 200 reply.
    assertTrue(exchange(proxy!!, get.replace("GET /", "GET ${backend.url()}/")).startsWith("HTTP/1.1 200"))
    // CONNECT opens a tunnel: the proxy first answers Connection established, then passes the raw
    // GET that follows straight to the server. Both replies therefore arrive in one stream, back
    // to back, as the next assertion expects.
    val tunnel = exchange(Socket("127.0.0.1", port), "CONNECT $host HTTP/1.1\r\nHost: $host\r\n\r\n$get")
    assertTrue(tunnel, tunnel.startsWith("HTTP/1.1 200 Connection established\r\n\r\nHTTP/1.1 200"))

    service.onStartCommand(Intent("HOTSPOT_STOP_SERVICE"), 0, 3)
    // Stopping closes the listener asynchronously, so this waits until a connect fails. The next
    // line then checks that the failure is a refused connection and not some other error.
    await { runCatching { Socket("127.0.0.1", port).close() }.isFailure }
    assertThrows(ConnectException::class.java) { Socket("127.0.0.1", port) }

    // Destroyed without the stop action, the service still closes the port.
    service.onStartCommand(Intent("HOTSPOT_START_SERVICE").putExtra("PROXY_SERVER_PORT_KEY", port), 0, 4)
    // Waits until the restarted listener accepts, so that onDestroy is tested against a port that
    // is really open.
    await { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
    service.onDestroy()
    await { runCatching { Socket("127.0.0.1", port).close() }.isFailure }
  }

  @Test
  fun pushMessageIsShownAndSaved() {
    val service = Robolectric.buildService(DtFirebaseMessagingService::class.java).create().get()
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    val saved = app.getSharedPreferences("message", 0)
    // A message with a title but no message text shows no notification and saves nothing.
    service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Hi") }))
    assertEquals(0, notifications.allNotifications.size)
    assertTrue(saved.all.isEmpty())

    // The notification shows title and body with the HTML resolved (<b>Hi</b> becomes Hi, &amp;
    // becomes &). The preferences keep the raw strings under the EXTERNAL_* keys. The image host
    // uses the reserved .invalid domain, which never resolves.
    service.onMessageReceived(RemoteMessage(Bundle().apply {
      putString("title", "<b>Hi</b>")
      putString("message", "Fish &amp; chips")
      putString("image", "http://example.invalid/a.png")
    }))
    val extras = notifications.allNotifications.single().extras
    assertEquals(listOf("Hi", "Fish & chips"),
      listOf(Notification.EXTRA_TITLE, Notification.EXTRA_BIG_TEXT).map { extras.getCharSequence(it).toString() })
    assertEquals(mapOf("EXTERNAL_TITLE_KEY" to "<b>Hi</b>", "EXTERNAL_MESSAGE_KEY" to "Fish &amp; chips",
      "EXTERNAL_IMAGE_KEY" to "http://example.invalid/a.png"), saved.all)
  }

  @Test
  fun newTokenIsRegisteredOnlyWithASession() {
    // Points the app's API_URL config entry at the loopback server, so the registration POST lands
    // in backend.posted.
    put("config", "config", """[{"name":"API_URL","type":"TEXT","value":"${backend.url()}"}]""")
    // The expected body shows the ANDROID_ID sent upper-cased: abc123 becomes ABC123.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "abc123")
    val service = Robolectric.buildService(DtFirebaseMessagingService::class.java).create().get()
    // A session uuid must be set before onNewToken; the token is then posted together with the
    // device id and that uuid.
    AppSession.uuid = "u-9"
    service.onNewToken("t1")
    // The POST is sent off the main thread, hence await rather than idle.
    await { backend.posted.isNotEmpty() }
    val body = JsonParser.parseString(backend.posted.single()).asJsonObject
    assertEquals(listOf("ABC123", "u-9", "t1"), listOf("androidId", "uuid", "token").map { body[it].asString })
    assertTrue(body["device"].asString.contains("ANDROID"))

    AppSession.uuid = null
    service.onNewToken("t2")
    // No event marks a request that is never sent, so the test waits a fixed 300 ms and then
    // checks that the count is still one.
    Thread.sleep(300)
    assertEquals(1, backend.posted.size)
  }

  /**
   * Passes the byte limit in EXTRA_LIMIT and waits for the service to create its limiter, which
   * happens off the main thread.
   */
  private fun startLimiter(limit: Long): LimiterAndroidService {
    val service = Robolectric.buildService(LimiterAndroidService::class.java).create().get()
    service.onStartCommand(Intent().putExtra(LimiterStartJob.EXTRA_LIMIT, limit), 0, 1)
    await { service.limiter != null }
    return service
  }

  @Test
  fun limiterStopsTheVpnAtTheLimit() {
    // Usage counts from the received-bytes total at start. The total is 1000 here and then 1600,
    // so 600 bytes are used, over the 500 limit. The service then broadcasts MSG_STATE_STOP to the
    // VPN service, drops its receiver, stops itself and saves 600 under used.
    ShadowTrafficStats.setTotalRxBytes(1000)
    val service = startLimiter(500)
    ShadowTrafficStats.setTotalRxBytes(1600)
    await { shadowOf(service).isStoppedBySelf }
    assertNull(service.receiver)
    val stop = shadowOf(app).broadcastIntents.last { it.action == V2RayServiceManager.ACTION_SERVICE }
    assertEquals(V2RayServiceManager.MSG_STATE_STOP, stop.getIntExtra(V2RayServiceManager.EXTRA_KEY, 0))
    assertEquals(600L, app.getSharedPreferences(StorageDefaults.label, 0).getLong("used", 0))
  }

  @Test
  fun limiterEndsWhenTheVpnDisconnects() {
    // Long.MAX_VALUE means the limit is never reached, so the VPN's DISCONNECTED broadcast is the
    // only way for the limiter to end.
    val service = startLimiter(Long.MAX_VALUE)
    // stopTunnel(false) broadcasts DISCONNECTED without stopping the VPN service, and idle
    // delivers that broadcast to the limiter.
    Robolectric.buildService(V2RayVpnService::class.java).create().get().stopTunnel(false)
    idle()
    assertNull(service.receiver)
    assertTrue(shadowOf(service).isStoppedBySelf)
  }

}
