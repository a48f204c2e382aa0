/*
 * Shared helpers for the Robolectric tests: the booted application, seeding of shared preferences,
 * and draining of the main looper.
 */
package support

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app that Robolectric booted for the running test. */
val app: Application get() = RuntimeEnvironment.getApplication()

fun put(file: String, key: String, value: String) {
  // commit writes synchronously, so the value is visible to any code that reads it right after put
  // returns.
  app.getSharedPreferences(file, 0).edit().putString(key, value).commit()
}

/** Runs the main looper's queued work (Dispatchers.Main). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs main-looper work until the condition holds, for work that also passes through other threads. */
fun await(condition: () -> Boolean) {
  // The deadline is ten seconds away. Each pass sleeps 5 ms for other threads, then runs whatever
  // they posted to the main looper.
  val end = System.currentTimeMillis() + 10_000
  while (!condition()) {
    assertTrue("timed out", System.currentTimeMillis() < end)
    Thread.sleep(5)
    idle()
  }
}
