package actions

import app.action.BaladAction

/**
 * The same action under the name that the settings and support chat code use; stores receive it
 * as a BaladAction.
 */
class AppAction<T>(type: String, payload: T?) : BaladAction<T>(type, payload)
