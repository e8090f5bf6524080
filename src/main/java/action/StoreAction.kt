package action

import app.action.BaladAction

/**
 * The same action under the name that the routing and report actors use; stores receive it as
 * a BaladAction.
 */
class StoreAction<T>(type: String, payload: T?) : BaladAction<T>(type, payload)
