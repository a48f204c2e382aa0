/*
 * Backs a Quick Settings tile. A click launches TileConnectCoroutine, and starting to listen
 * launches TileListenJob, both on a main-thread scope. Stopping listening unregisters and clears
 * any receiver held in the receiver field. refreshTile seeds a label from the current TileStatus
 * and launches TileUpdateCoroutine with that label, the given state and an empty icon holder.
 */
package com.quatanix.presenter.services

import android.service.quicksettings.TileService
import app.tile.LazyFactory
import app.tile.TileConnectCoroutine
import app.tile.TileListenJob
import app.tile.TileReceiver
import app.tile.TileUpdateCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import provider.LazyProvider
import repository.ConfigRepository
import settings.AppSettings
import settings.LabelRepository
import state.SharedState
import status.TileStatus

class QSTileService : TileService() {


    override fun onClick() {
        super.onClick()
        scope.launch(block = TileConnectCoroutine(this))
    }

    override fun onStartListening() {
        super.onStartListening()
        scope.launch(block = TileListenJob(this))
    }

    override fun onStopListening() {
        super.onStopListening()
        // The receiver may still be null here; clearing it after unregistering stops a second stop
        // call from unregistering it twice.
        receiver?.let {
            unregisterReceiver(it)
            receiver = null
        }
    }

    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Starts as "DISCONNECTED" until other code changes it.
     */
    var state = "DISCONNECTED"

    var receiver: TileReceiver? = null

    val lazyRepository = lazy(LazyFactory<ConfigRepository>(this, 4))

    val lazyPreferences = lazy(LazyFactory<AppSettings>(this, 5))

    val lazySharedState = lazy(LazyFactory<SharedState>(this, 6))

    val lazyLabelStore = lazy(LazyFactory<LabelRepository>(this, 7))

    val lazyLabels = lazy(LazyProvider<LabelRepository>(9, this))

    companion object {
        // Callable as a plain static method from Java.
        @JvmStatic
        fun refreshTile(service: QSTileService, state: Int) {
            // The label starts from the current tile status; the icon holder starts empty.
            val label = Ref.ObjectRef<Any?>().let {
                it.element = TileStatus.current(service)
                it
            }
            val icon = Ref.ObjectRef<Any?>()
            val coroutine = TileUpdateCoroutine(label, state, icon, service)
            // The update runs on the service's own main-thread scope, so it is serialized with
            // clicks and listening jobs on the main thread.
            service.scope.launch(block = coroutine)
        }
    }
}
