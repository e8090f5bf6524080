/*
 * Exposes the current NavigationState to whoever holds the provider.
 */
package app.store2

import app.store.NavigationState

interface StateProvider {

  val state: NavigationState

}
