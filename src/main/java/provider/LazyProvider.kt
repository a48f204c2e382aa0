package provider

import android.content.ComponentCallbacks
import app.tile.LazyFactory

/**
 * Same as LazyFactory, with the id first.
 */
class LazyProvider<T>(id: Int, owner: ComponentCallbacks) : () -> T by LazyFactory<T>(owner, id)
