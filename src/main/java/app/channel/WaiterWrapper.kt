/*
 * Holds a coroutine Waiter and prints it as WaiterEB(waiter).
 */
package app.channel

import kotlinx.coroutines.Waiter

internal class WaiterWrapper(@JvmField val waiter: Waiter) {
    override fun toString() = "WaiterEB($waiter)"
}
