/*
 * Holds one mode word fixed at creation, reachable only through of and read back unchanged by key.
 */
package tunnel

import model.Profile

/**
 * How a profile connects; profiles without a mode use V2RAY.
 */
class ConnectionMode private constructor(private val mode: String) {

  fun key(): String = mode

  companion object {
    fun of(profile: Profile) = ConnectionMode(profile.mode ?: "V2RAY")
  }

}
