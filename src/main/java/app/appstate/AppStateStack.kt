/*
 * Keeps navigation history as a stack of AppStateItem entries, with one lazily created shared
 * instance. A push first unwinds to the entry's parent if it has one, then drops temporary entries
 * from the top, then adds the entry, so a temporary entry lasts only until the next push. An empty
 * stack reads as FreeRoam on peek and as a Destroy entry on pop.
 */
package app.appstate

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.util.Stack

class AppStateStack {
    private val appStateStack: Stack<AppStateItem> = Stack<AppStateItem>()

    // Unwinds the stack down to the given state, seeding it when nothing is left.
    private fun ensureBaseState(state: AppState) {
        // If the state is nowhere in the stack, every entry is removed.
        while (!appStateStack.empty() &&
            appStateStack.peek().state !== state
        ) {
            appStateStack.pop()
        }
        // FreeRoam is not seeded because peek already reports FreeRoam for an empty stack.
        // Example: stack [A, B] with both non-temporary, then push C with parent A: B is popped, A
        // stays, and C is added, giving [A, C].
        if (appStateStack.empty() && state !== AppState.FreeRoam)
            appStateStack.push(AppStateItem.createNonTemporary(state))
    }


    fun push(appState: AppStateItem) {
        if (appState.parentState !== AppState.Destroy)
            ensureBaseState(appState.parentState)

        // This runs after unwinding, so a temporary parent that ensureBaseState just reached is
        // also removed.
        popTemporary()

        this.appStateStack.push(appState)
    }

    fun clear() {
        this.appStateStack.clear()
    }

    // Removes temporary states from the top and returns the last one removed.
    fun popTemporary(): AppStateItem? {
        var appStateItem: AppStateItem? = null
        while (!appStateStack.empty() &&
            appStateStack.peek().isTempState
        )
            appStateItem = appStateStack.pop()
        // Null when the top entry is not temporary or the stack is empty.
        return appStateItem
    }

    fun peek(): AppStateItem {
        return if (appStateStack.empty())
            AppStateItem.createNonTemporary(AppState.FreeRoam)
        else
            appStateStack.peek()
    }

    fun contains(state: AppState): Boolean {
        for (appStateItem in appStateStack)
            if (appStateItem.state == state)
                return true
        return false
    }

    fun pop(): AppStateItem {
        return if (appStateStack.empty())
            AppStateItem.createDestroyed()
        else
            appStateStack.pop()
    }

    /**
     * Unlike ensureBaseState, this never seeds the stack; an absent state leaves the stack empty.
     */
    fun popUntil(state: AppState) {
        while (!appStateStack.empty() &&
            appStateStack.peek().state !== state
        )
            appStateStack.pop()
    }

    fun updatePayload(payload: PayloadEntity) {
        // Needs a non-empty stack, since java.util.Stack.pop throws EmptyStackException otherwise.
        // Only the top entry's payload is replaced.
        val appState = appStateStack.pop()
        val newAppStateItem = appState.copy(payload = payload)
        appStateStack.push(newAppStateItem)
    }

    companion object {
        private var instance: AppStateStack? = null

        @JvmStatic
        fun setInstance(instance: AppStateStack) {
            this.instance = instance
        }

        @get:JvmStatic
        @get:JvmName("obtain")
        val obtain: AppStateStack
            get() {
                // The instance is created on first access unless setInstance has already supplied
                // one.
                if (instance == null)
                    setInstance(AppStateStack())
                return instance!!
            }
    }
}
