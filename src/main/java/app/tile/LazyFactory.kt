/*
 * Maps an integer id to a class and resolves that class from the owner's Koin container each time
 * it is invoked. An id without a type fails only then, not at construction.
 */
package app.tile

import android.content.ComponentCallbacks
import android.net.ConnectivityManager
import limiter.TrafficMeter
import org.koin.android.ext.android.getKoin
import repository.ConfigRepository
import repository.DeviceRepository
import settings.AppSettings
import settings.LabelRepository
import state.SharedState
import storage.StorageProvider

/**
 * Hands out the Koin single of the type that the id names.
 */
class LazyFactory<T>(private val owner: ComponentCallbacks, private val id: Int) : () -> T {

  override fun invoke(): T = owner.getKoin().get(
    when (id) {
      0 -> DeviceRepository::class
      1 -> StorageProvider::class
      2 -> ConnectivityManager::class
      3 -> TrafficMeter::class
      4 -> ConfigRepository::class
      5 -> AppSettings::class
      6 -> SharedState::class
      // Ids 7 and 9 resolve the same type; 8, negative ids and anything above 9 throw.
      7, 9 -> LabelRepository::class
      else -> throw IllegalArgumentException("No type for id $id")
    }
  )

}
