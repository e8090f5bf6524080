package app.store2

import app.store.ScreenTimerState

/**
 * Read-only view of how long the navigation screen has been on, which the end-of-navigation
 * analytics report as the time travelled.
 */
interface ScreenTimerStore {
    val state: ScreenTimerState
}
