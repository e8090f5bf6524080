/*
 * Holds deep-link state and updates it from dispatched actions, one action type at a time. For
 * each action, handleAction replaces the immutable state with a modified copy and then calls
 * notifyChange with a code for that action. Observers are told after the new state is in place, so
 * they can read it at once. Some actions only change state without notifying, and the loading and
 * invalid-link actions only notify.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.DeepLinkStoreState
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

class DeepLinkStore(baladDispatcher: StoreDispatcher) :
    BaseStore(baladDispatcher, 7800), IStateProvider {

    override var state: DeepLinkStoreState = DeepLinkStoreState()

    override fun handleAction(baladActions: BaladAction<*>) {
        // A null action type returns at once, and types not listed here pass through with no
        // change and no notification.
        when (baladActions.type ?: return) {
            "ACTION_RESOLVE_DEEP_LINK_LOADING" -> {
                notifyChange(1)
            }
            "ACTION_RESOLVE_DEEP_LINK_SUCCESS" -> {
                // The cast throws if the payload is not a DeepLinkResponseEntity. Success clears
                // the pending link but keeps any earlier deepLinkError in state.
                val deepLinkResponseEntity = baladActions.payload as DeepLinkResponseEntity
                state = state.copy(
                    pendingDeepLink = null,
                    deepLinkResponseEntity = deepLinkResponseEntity
                )
                notifyChange(2)
            }

            "ACTION_RESOLVE_DEEP_LINK_ERROR" -> {
                state = state.copy(pendingDeepLink = null, deepLinkError = baladActions.payload as Throwable)
                notifyChange(3)
            }

            "ACTION_APP_OPENED_WITHOUT_DEEP_LINK" -> {
                // This changes state without notifying, so observers see the flag only when they
                // next read state.
                state = state.copy(isAppOpenedWithDeepLink = false)
            }

            "ACTION_BACK_PRESSED" -> {
                // Back clears the pending link and notifies only once a resolved response exists,
                // and is ignored otherwise.
                if (state.deepLinkResponseEntity != null) {
                    state = state.copy(pendingDeepLink = null)
                    notifyChange(4)
                }

            }

            "ACTION_DEEP_LINK_RECEIVED" -> {
                state = state.copy(isAppOpenedWithDeepLink = true)
                notifyChange(5)
            }

            "ACTION_STORE_PENDING_DEEP_LINK" -> {
                // This makes the same state change as the navigate action below, but without
                // notifying.
                state = state.copy(pendingDeepLink = baladActions.payload as DeepLinkEntity)
            }

            "ACTION_APP_NAVIGATE_DEEP_LINK_RECEIVED" -> {
                state = state.copy(pendingDeepLink = baladActions.payload as DeepLinkEntity)
                notifyChange(6)
            }

            "ACTION_CONSUME_APP_NAVIGATE_DEEP_LINK" -> {
                state = state.copy(pendingDeepLink = null)
                notifyChange(7)
            }

            "ACTION_INVALID_DEEP_LINK_DETECTED" -> {
                notifyChange(8)
            }
        }
    }
}
