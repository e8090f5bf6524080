/*
 * Describes one entry of the app's navigation stack: a screen state, an optional parent that
 * AppStateStack unwinds to before pushing, a temporary flag that makes the entry vanish on the
 * next push, and an optional payload. The factory functions are the checked way to build entries.
 * Every factory except createDestroyed rejects Destroy as the state, and those that take a parent
 * reject Destroy there too, because Destroy doubles as the "no parent" marker. The @JvmStatic
 * variants without a payload delegate to the payload-taking ones.
 */
package app.appstate

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * A parentState of Destroy means the entry has no parent, so pushing it does not unwind the stack
 * first.
 */
data class AppStateItem(
    val state: AppState,
    val parentState: AppState = AppState.Destroy,
    val isTempState: Boolean = false,
    val payload: PayloadEntity? = null
) {
    companion object Factory {
        @JvmStatic
        fun createDestroyed(): AppStateItem {
            // This is the only factory that yields a Destroy entry; AppStateStack.pop returns it
            // when the stack is empty.
            return AppStateItem(AppState.Destroy)
        }

        @JvmStatic
        fun createPersistent(state: AppState, parentState: AppState): AppStateItem {
            return createPersistentWithPayload(state, parentState)
        }

        fun createPersistentWithPayload(
            state: AppState,
            parentState: AppState,
            payload: PayloadEntity? = null
        ): AppStateItem {
            // A Destroy parent is refused because it would mean "no parent"; use
            // createNonTemporary for parentless entries.
            if (state == AppState.Destroy || parentState == AppState.Destroy) {
                throw IllegalArgumentException("state can't be Destroy")
            }
            return AppStateItem(state, parentState, false, payload)
        }

        @JvmStatic
        fun createFromState(state: AppState): AppStateItem {
            return createNonTemporary(state)
        }

        fun createNonTemporary(state: AppState, payload: PayloadEntity? = null): AppStateItem {
            if (state == AppState.Destroy) {
                throw IllegalArgumentException("state can't be Destroy")
            }
            // Stored with Destroy as its parent, which means it has no parent.
            return AppStateItem(state, AppState.Destroy, false, payload)
        }

        @JvmStatic
        fun createTemporaryState(state: AppState): AppStateItem {
            return createTemporary(state)
        }

        fun createTemporary(state: AppState, payload: PayloadEntity? = null): AppStateItem {
            if (state == AppState.Destroy) {
                throw IllegalArgumentException("state can't be Destroy")
            }
            // The true flag makes AppStateStack.popTemporary remove this entry before the next
            // push.
            return AppStateItem(state, AppState.Destroy, true, payload)
        }

        @JvmStatic
        fun createTemporaryWithParent(
            state: AppState,
            parentState: AppState
        ): AppStateItem {
            return createTemporaryWithPayload(state, parentState)
        }

        fun createTemporaryWithPayload(
            state: AppState,
            parentState: AppState,
            payload: PayloadEntity? = null
        ): AppStateItem {
            if (state == AppState.Destroy || parentState == AppState.Destroy) {
                throw IllegalArgumentException("state can't be Destroy")
            }
            return AppStateItem(state, parentState, true, payload)
        }
    }

    /**
     * The state under the name that the stores' readers use.
     */
    val appState: AppState
        get() = state

    val stateName: String
        get() = state.name

    /**
     * True for either the details or the preview form of the POI bottom sheet.
     */
    fun isPoiBottomSheet(): Boolean = (state == AppState.PoiBottomSheetDetails
        || state == AppState.PoiBottomSheetPreview)
}
