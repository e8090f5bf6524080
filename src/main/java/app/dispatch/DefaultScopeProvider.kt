package app.dispatch

import kb.p0_2
import kotlinx.coroutines.CoroutineScope

class DefaultScopeProvider(private val dispatcherProvider: DispatcherProvider) : ScopeProvider {

    /**
     * Each read builds a fresh scope on the default dispatcher.
     */
    override val scope: CoroutineScope
        get() = CoroutineScope(p0_2.q.x() + dispatcherProvider.default)

}
