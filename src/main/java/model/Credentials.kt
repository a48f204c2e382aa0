/*
 * Plain holder of a nullable username, password and uuid, which SharedState reads from JSON.
 */
package model

class Credentials(val username: String?, val password: String?, val uuid: String?)
