/*
 * Body of the device registration request, which DeviceRepository serializes to JSON.
 */
package model

class DeviceTokenRequest(val androidId: String, val uuid: String, val token: String, val device: String)
