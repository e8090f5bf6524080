/*
 * Declares one coroutine scope that callers launch work in.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope

}
