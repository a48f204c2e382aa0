/*
 * Reads the device-wide received plus sent byte counters from TrafficStats.
 */
package limiter

import android.net.TrafficStats

class TrafficMeter {

  /** Bytes received and sent by the device since boot. */
  fun total(): Long = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()

}
