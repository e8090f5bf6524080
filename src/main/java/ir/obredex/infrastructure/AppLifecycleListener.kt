/*
 * Keeps a foreground flag in step with the lifecycle's start and stop events and exposes it
 * through isForeground. Each event sets the flag first, passes the new value to any state
 * listener, flushes the navigation data source, then reports the move with the current process id
 * and logs it.
 */
package ir.obredex.infrastructure

import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.NavigationDataSource
import app.eventlog.AppLifeCycleProvider
import app.util.BaladLogger
import javax.inject.Provider

class AppLifecycleListener(
  private val analyticsManager: Provider<NavigationDataSource>,
  private val baladLogger: BaladLogger
) : LifecycleObserver, AppLifeCycleProvider {
  private var stateListener: ((Boolean) -> Unit)? = null
  /**
   * Starts false, so isForeground reports true until the first ON_STOP arrives.
   */
  private var inBackground = false
  override fun isForeground(): Boolean {
    return !inBackground
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onMoveToBackground() {
    val processId = Process.myPid()
    inBackground = true
    stateListener?.invoke(isForeground())
    // The Provider is resolved at each event, not at construction.
    analyticsManager.get().flush()
    analyticsManager.get().onAppMovedToBackground(processId)
    baladLogger.d("AppMovedToBackground | ProcessID: $processId")
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onMoveToForeground() {
    val processId = Process.myPid()
    inBackground = false
    stateListener?.invoke(isForeground())
    analyticsManager.get().flush()
    analyticsManager.get().onAppMovedToForeground(processId)
    baladLogger.d("AppMovedToForeground | ProcessID: $processId")
  }
}
