/*
 * Creates the tile's active and inactive icons from drawable resources; each call makes a new
 * Icon.
 */
package icons

import android.content.Context
import android.graphics.drawable.Icon
import com.cofildedev.com.R

object TileIcons {

  fun active(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_tile_active)

  fun inactive(context: Context): Icon = Icon.createWithResource(context, R.drawable.ic_tile_inactive)

}
