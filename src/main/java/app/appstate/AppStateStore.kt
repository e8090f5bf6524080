/*
 * Defines a store that exposes the current app state with its name, payload, loading and
 * initialization flags, and stack-style push, peek, pop and clear.
 */
package app.appstate

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState

interface AppStateStore {
    val currentState: AppState
    val stateName: String
    val isLoading: Boolean
    val payload: PayloadEntity?
    val timestamp: Long
    val isInitialized: Boolean
    fun clearStates()
    fun isEmpty(): Boolean
    fun peekState(): AppStateItem
    fun popState(): AppStateItem
    fun pushState(appState: AppStateItem)
}
