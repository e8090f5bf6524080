/*
 * Each read of scope builds a new scope on the default dispatcher under a SupervisorJob.
 */
package app.dispatch

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope

class DefaultScopeProvider(private val dispatcherProvider: DispatcherProvider) : ScopeProvider {

    override val scope: CoroutineScope
        get() = CoroutineScope(SupervisorJob() + dispatcherProvider.default)

}
