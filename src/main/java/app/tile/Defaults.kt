/*
 * Resolves AppSettings from the global Koin context each time the factory is invoked.
 */
package app.tile

import org.koin.core.context.GlobalContext
import settings.AppSettings

object Defaults {

  /**
   * For classes that Koin can't reach through a component, such as broadcast receivers.
   */
  val settingsFactory: () -> AppSettings = { GlobalContext.get().get() }

}
