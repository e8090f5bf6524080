/*
 * Lets readers get a PoiFacilitiesState through a single read-only property.
 */
package app.store2

import app.store.PoiFacilitiesState

interface NavigationStateProvider {
    val navigationState: PoiFacilitiesState
}
