/*
 * Process-wide mutable uuid, null until assigned and lost when the process ends.
 */
package session

object AppSession {

  /**
   * The signed-in user's id, set at sign-in.
   */
  var uuid: String? = null

}
