/*
 * Exercises the quick-settings tile, the boot receiver, the label cache and VpnBridge together
 * with the V2Ray service classes. Tests seed shared preferences with put and drive the tile
 * through onClick and onStartListening. They then read back the started service intent, the engine
 * configuration, or the tile's label, subtitle and state. The VPN service announces its state by
 * broadcast, so main-looper work is drained with idle or await before each check. tearDown clears
 * Koin and the static V2RayServiceManager fields, so that no engine or service reference carries
 * into the next test.
 */
package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.service.quicksettings.Tile
import app.service.VpnBridge
import app.tile.LabelListCoroutine
import com.google.gson.JsonParser
import com.quatanix.presenter.services.BootCompletedReceiver
import com.quatanix.presenter.services.QSTileService
import com.v2ray.ang.service.V2RayServiceManager
import com.v2ray.ang.service.V2RayVpnService
import display.LabelList
import kotlinx.coroutines.runBlocking
import libv2ray.V2RayPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.app
import support.await
import support.idle
import support.put

/** The tile, the boot start and the VPN callbacks. */
@RunWith(RobolectricTestRunner::class)
class TileTest {

  @After
  fun tearDown() {
    stopKoin()
    V2RayServiceManager.serviceControl = null
    V2RayServiceManager.v2rayPoint = null
  }

  private fun tile() = Robolectric.buildService(QSTileService::class.java).create().get()

  /**
   * The optional intent becomes the service's start intent.
   */
  private fun vpn(intent: Intent? = null) =
    Robolectric.buildService(V2RayVpnService::class.java, intent).create().get()

  private fun selectProfile() =
    put("settings", "selected_profile", """{"name":"Fast","mode":"V2RAY","auth":{"username":"","password":"own"}}""")

  @Test
  fun clickStartsOrStopsTheVpn() {
    val tile = tile()
    tile.onClick()
    // With no selected profile, a click starts no service.
    idle()
    assertNull(shadowOf(app).nextStartedService)

    selectProfile()
    put("state", "credentials", """{"username":"ana","password":"stored","uuid":"u-1"}""")
    // The tile's current state decides the click: inactive starts the VPN, active stops it.
    tile.qsTile.state = Tile.STATE_INACTIVE
    tile.onClick()
    idle()
    val started = shadowOf(app).nextStartedService
    assertEquals(V2RayVpnService::class.java.name, started.component!!.className)
    // The click writes the engine configuration into V2RayServiceManager.v2rayPoint before
    // starting the service. The profile's empty username is filled from the stored credentials
    // (ana). Its own password is kept (own, not stored). The stored uuid becomes v2rayUUID.
    val auth = JsonParser.parseString(V2RayServiceManager.v2rayPoint.configureFileContent).asJsonObject["auth"].asJsonObject
    assertEquals(listOf("ana", "own", "u-1"), listOf("username", "password", "v2rayUUID").map { auth[it].asString })

    // onStartCommand runs the engine through the v2rayPoint that the click set. It also registers
    // the service's stop receiver, so the next click on the active tile can reach it and end with
    // the service stopping itself.
    val service = Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1).get()
    tile.qsTile.state = Tile.STATE_ACTIVE
    tile.onClick()
    idle()
    assertTrue(shadowOf(service).isStoppedBySelf)
  }

  @Test
  fun clickFailureShowsToast() {
    // A selected profile that is not JSON makes the click fail. The failure shows up as a toast
    // beginning with Error:, not as a thrown exception.
    put("settings", "selected_profile", "not json")
    tile().onClick()
    idle()
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "))
  }

  @Test
  fun listeningFollowsTheVpnState() {
    // The stored text is HTML, and the tile shows it as plain text: <b>Up</b> becomes Up.
    put("labels", "labels", """[{"label":"LBL_VPN_ESTABLISHED","text":"<b>Up</b>"}]""")
    // APP_NAME supplies the tile label while the VPN is down.
    put("config", "config", """[{"name":"APP_NAME","type":"TEXT","value":"My VPN"}]""")
    selectProfile()
    val tile = tile()
    val vpn = vpn()
    // onStartListening registers the tile's receiver for VPN state broadcasts. It fills the tile
    // asynchronously, hence await.
    tile.onStartListening()
    await { tile.qsTile.label == "My VPN" }
    assertNotNull(tile.receiver)

    // CONNECTED makes the tile active, with the profile name as label and the LBL_VPN_ESTABLISHED
    // text as subtitle.
    vpn.startTunnel()
    await { tile.qsTile.state == Tile.STATE_ACTIVE }
    assertEquals(listOf("Fast", "Up"), listOf(tile.qsTile.label, tile.qsTile.subtitle.toString()))

    put("labels", "labels", "[]")
    // With the stored labels emptied, the next CONNECTED shows the built-in subtitle instead.
    vpn.startTunnel()
    await { tile.qsTile.subtitle.toString() == "VPN ESTABELECIDA" }

    // DISCONNECTED returns the tile to inactive, with the app name and the built-in disconnected
    // subtitle.
    vpn.stopTunnel(false)
    await { tile.qsTile.state == Tile.STATE_INACTIVE }
    assertEquals(listOf("My VPN", "DESCONECTADO"), listOf(tile.qsTile.label, tile.qsTile.subtitle.toString()))

    tile.onStopListening()
    assertNull(tile.receiver)
    // A second onStopListening, with no receiver left, must not throw.
    tile.onStopListening()
    vpn.startTunnel()
    // With the receiver gone, a CONNECTED broadcast must leave the tile inactive. The sleep gives
    // any stray off-thread work time to post before idle runs it.
    Thread.sleep(200)
    idle()
    assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
  }

  @Test
  fun serverListComesFromTheCacheTheSecondTime() = runBlocking {
    put("labels", "labels", """[{"label":"A","text":"1"},{"label":"B","text":"2"}]""")
    val tile = tile()
    // run returns the labels in stored order, for example A to 1 and then B to 2.
    val first = LabelListCoroutine(tile).run() as LabelList
    assertEquals(listOf("A" to "1", "B" to "2"), first.entries.map { it.label to it.text })
    put("labels", "labels", "[]")
    // A new instance for the same tile still returns two entries after storage was emptied, so the
    // list comes from a cache that outlives the first instance.
    assertEquals(2, (LabelListCoroutine(tile).run() as LabelList).entries.size)
  }

  @Test
  fun bootStartsTheSelectedProfile() {
    selectProfile()
    val receiver = BootCompletedReceiver()
    // A package-replaced intent starts nothing; only ACTION_BOOT_COMPLETED starts the VPN with the
    // selected profile.
    receiver.onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
    idle()
    assertNull(shadowOf(app).nextStartedService)
    receiver.onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
    idle()
    assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
  }

  @Test
  fun vpnCallbacksGoThroughTheLiveService() {
    val bridge = VpnBridge()
    // With no live VPN service, setup and shutdown return -1 and protect returns true.
    assertEquals(listOf(-1L, -1L, true), listOf(bridge.setup("{}"), bridge.shutdown(), bridge.protect(3)))

    val states = mutableListOf<String>()
    app.registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        states += intent.getStringExtra(V2RayServiceManager.EXTRA_STATE)!!
      }
    }, IntentFilter(V2RayServiceManager.ACTION_STATE), Context.RECEIVER_NOT_EXPORTED)
    // The engine is built on the bridge, so starting the service calls runLoop and thus
    // bridge.setup with {}. The service broadcasts CONNECTING itself. CONNECTED can only come from
    // startTunnel, so that broadcast shows that setup reached the live service.
    V2RayServiceManager.v2rayPoint = V2RayPoint(bridge).apply { configureFileContent = "{}" }
    val service = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1).get()
    idle()
    assertEquals(listOf("CONNECTING", "CONNECTED"), states)
    // Once a service is live, protect goes to it and returns false instead of the default true.
    assertFalse(bridge.protect(3))
    // shutdown returns 0 with a live service. It leads to DISCONNECTED and to the service stopping
    // itself, which only stopTunnel(true) does.
    assertEquals(0L, bridge.shutdown())
    idle()
    assertEquals("DISCONNECTED", states.last())
    assertTrue(shadowOf(service).isStoppedBySelf)
  }

}
