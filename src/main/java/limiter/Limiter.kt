/*
 * Runs LimiterController checks in a coroutine and reports a reached limit once.
 */
package limiter

import control.LimiterController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Checks the controller once a second until the limit is reached or it is stopped.
 */
class Limiter(private val controller: LimiterController) {

  private var job: Job? = null

  fun start(scope: CoroutineScope, onReached: () -> Unit) {
    job = scope.launch {
      while (isActive) {
        // The check runs before the first delay, so a limit already met fires at once; after
        // onReached the loop ends.
        if (controller.check()) {
          onReached()
          break
        }
        delay(1000)
      }
    }
  }

  fun stop() {
    job?.cancel()
  }

}
