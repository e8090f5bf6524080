/*
 * Holds indoor map state and, on each recognised action, replaces it with an updated copy of
 * IndoorState, then calls notifyChange with that action's code from 1 to 5. The overriding
 * properties read the current state, so they show an update as soon as handleAction has assigned
 * it. Unknown action types change nothing.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.IndoorState
import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

class IndoorStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 2400), IndoorDataProvider {

  override val indoorDetails: IndoorDetailsEntity? get() = state.indoorDetails

  override val levelIndexes: Map<String, Int> get() = state.levelIndexes

  override val indoorCollection: IndoorCollectionEntity? get() = state.indoorCollection

  override val selectedLevel: Int get() = state.selectedLevel

  private var state = IndoorState()

  override fun handleAction(baladActions: BaladAction<*>) {
    when (baladActions.type) {
      "ACTION_INDOOR_BOX_RECEIVED" -> {
        val collection = baladActions.payload as IndoorCollectionEntity
        state = state.copy(indoorCollection = collection)
        notifyChange(1)
      }
      "ACTION_INDOOR_DETAILS_SHOW" -> {
        val details = baladActions.payload as IndoorDetailsEntity
        state = state.copy(indoorDetails = details)
        notifyChange(2)
      }
      "ACTION_INDOOR_DETAILS_HIDE" -> {
        state = state.copy(indoorDetails = null)
        notifyChange(3)
      }
      "ACTION_INDOOR_CHANGE_FLOOR" -> {
        val level = baladActions.payload as Int
        state = state.copy(selectedLevel = level)
        // The level is remembered per details token only while details are shown. For example,
        // token "t" with payload 2 gives levelIndexes["t"] = 2. Without details, only
        // selectedLevel changes.
        if (state.indoorDetails != null) {
          val token = state.indoorDetails!!.token
          // Copying into a new map leaves the previous state's map unmodified.
          val levelMap = state.levelIndexes.toMutableMap()
          levelMap[token] = state.selectedLevel
          state = state.copy(levelIndexes = levelMap)
        }
        notifyChange(4)
      }

      "ACTION_INDOOR_BOX_CLEAR" -> {
        state = state.copy(indoorCollection = null)
        notifyChange(5)
      }
    }
  }

}
