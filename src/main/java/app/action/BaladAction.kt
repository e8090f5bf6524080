package app.action

/**
 * An action sent through StoreDispatcher to every store. The type names what happened
 * ("ACTION_..."); the payload carries its data and is cast by the stores that handle the type.
 */
open class BaladAction<T>(
    val type: String,
    val payload: T?
) {
    override fun toString(): String = "BaladAction(type=$type, payload=$payload)"
}
