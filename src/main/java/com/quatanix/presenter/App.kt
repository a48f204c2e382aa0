/*
 * Application subclass that starts Koin once in onCreate, with the Android context and a module of
 * eight singles that LazyFactory and the services later resolve by type.
 */
package com.quatanix.presenter

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import limiter.TrafficMeter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import repository.ConfigRepository
import repository.DeviceRepository
import settings.AppSettings
import settings.LabelRepository
import state.SharedState
import storage.StorageProvider

/**
 * Starts Koin with one single of each type that the services ask for.
 */
class App : Application() {

  override fun onCreate() {
    super.onCreate()
    startKoin {
      androidContext(this@App)
      modules(module {
        // get() resolves the ConfigRepository single declared below; Koin builds singles on first
        // request, so declaration order does not matter.
        single { DeviceRepository(get()) }
        single { StorageProvider(androidContext()) }
        // The cast gives the system service the exact type LazyFactory asks for.
        single { androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        single { TrafficMeter() }
        single { ConfigRepository(androidContext()) }
        single { AppSettings(androidContext()) }
        single { SharedState(androidContext()) }
        single { LabelRepository(androidContext()) }
      })
    }
  }

}
