/*
 * Makes a long error toast without showing it; callers call show().
 */
package toast

import android.content.Context
import android.widget.Toast

object AppToast {

  fun error(context: Context, text: String): Toast = Toast.makeText(context, text, Toast.LENGTH_LONG)

}
