/*
 * Gson builds it from stored settings, and toJson serializes it whole, auth included, for the VPN
 * engine.
 */
package model

import com.google.gson.Gson

/**
 * A VPN profile; the mode names how it connects.
 */
class Profile(var name: String? = null, var mode: String? = null, var auth: Auth = Auth()) {

  fun toJson(): String = Gson().toJson(this)

}

class Auth(var username: String? = null, var password: String? = null, var v2rayUUID: String? = null)
