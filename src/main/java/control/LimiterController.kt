/*
 * Charges the traffic between checks to storage.used and compares the total with a limit fixed at
 * construction.
 */
package control

import android.net.ConnectivityManager
import limiter.TrafficMeter
import storage.StorageProvider

/**
 * Adds the device's traffic to the stored bytes used, while a network is active.
 */
class LimiterController(
  private val storage: StorageProvider,
  private val meter: TrafficMeter,
  private val connectivity: ConnectivityManager,
  private val limit: Long,
) {

  private var last = meter.total()

  /** Counts the traffic since the last check; true once the used bytes reach the limit. */
  fun check(): Boolean {
    val now = meter.total()
    // Traffic while no network is active is dropped, yet last still advances. With last 1000, now
    // 1500 and a network, used grows by 500.
    if (connectivity.activeNetwork != null) storage.used += now - last
    last = now
    return storage.used >= limit
  }

}
