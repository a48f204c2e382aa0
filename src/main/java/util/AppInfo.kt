/*
 * Loads the app's display label through the package manager.
 */
package util

import android.content.Context

object AppInfo {

  /**
   * The application label from the manifest.
   */
  fun appName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

}
