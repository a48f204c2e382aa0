/*
 * Boots the real App under Robolectric and checks the dependency wiring a tile sees, along with
 * the tile's first visible state. LazyFactory indices 0 to 7 resolve to the listed repositories
 * and system services in that fixed order. LazyFactory index 7 and LazyProvider index 9 must give
 * the very same LabelRepository instance. After onStartListening and the first asynchronous
 * update, the tile shows the app name, the disconnected subtitle and the inactive state.
 */
package com.quatanix.presenter

import android.net.ConnectivityManager
import android.service.quicksettings.Tile
import app.tile.LazyFactory
import com.quatanix.presenter.services.QSTileService
import limiter.TrafficMeter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import provider.LazyProvider
import repository.ConfigRepository
import repository.DeviceRepository
import settings.AppSettings
import settings.LabelRepository
import state.SharedState
import storage.StorageProvider
import support.app
import support.await

/** The README's start command: boots the app, binds the tile, starts listening and shows the tile. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun appStartsAndTileShowsItsState() {
    assertTrue(app is App)
    val tile = Robolectric.buildService(QSTileService::class.java).create().get()
    tile.get<ConfigRepository>()
    assertEquals(
      listOf(DeviceRepository::class, StorageProvider::class, ConnectivityManager::class, TrafficMeter::class,
        ConfigRepository::class, AppSettings::class, SharedState::class, LabelRepository::class),
      (0..7).map { LazyFactory<Any>(tile, it)()::class })
    // assertSame shows that both routes reach one shared LabelRepository rather than two copies.
    assertSame(LazyFactory<Any>(tile, 7)(), LazyProvider<Any>(9, tile)())

    tile.onStartListening()
    // The first update happens off the main thread, so this drains the looper until an icon is
    // set.
    await { tile.qsTile.icon != null }
    val shown = tile.qsTile
    println("Tile label: ${shown.label}, subtitle: ${shown.subtitle}, state: ${shown.state}")
    assertEquals(listOf("Quatanix VPN", "DESCONECTADO", Tile.STATE_INACTIVE),
      listOf(shown.label, shown.subtitle.toString(), shown.state))
  }

}
