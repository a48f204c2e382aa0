/*
 * Sends the push token registration through the service's device repository from a coroutine.
 */
package app.tile

import com.quatanix.presenter.services.DtFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import model.DeviceTokenRequest

/**
 * Registers the device's new push token with the backend.
 */
class RegisterTokenJob(
  private val service: DtFirebaseMessagingService,
  private val request: DeviceTokenRequest,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    try {
      service.lazyDeviceRepository.value.register(request)
    } catch (e: Exception) {
      // Failures are printed and not rethrown, and the returned status is dropped, so no Exception
      // leaves the job.
      e.printStackTrace()
    }
  }

}
