/*
 * Keeps the map's air-pollution data, the current pollution node and the layer's visibility, and
 * updates them from dispatched actions. Pollution actions and node updates each build a copied
 * AirPollutionStoreState and pass it through updateState. updateState notifies listeners only when
 * pollution has just become null or expired, or when the node changed. Visibility changes skip
 * that check and always notify with code 4. A node is kept only while pollution is present and
 * unexpired and the layer is visible.
 */
package app.store2

import android.util.Pair
import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.AirPollutionStoreState
import ir.obredex.domain.entity.airpollution.AirPollutionEntity
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import ir.obredex.domain.entity.airpollution.isNullOrExpired

class AirPollutionStore(dispatcher: StoreDispatcher) :
  BaseStore(dispatcher, 5000),
  AirPollutionContract {

  private var state: AirPollutionStoreState = AirPollutionStoreState()
  /**
   * Both banner flags use the same check, so they are true together whenever pollution is null or
   * expired.
   */
  override val isBannerExpanded: Boolean
    get() = state.airPollution.isNullOrExpired()
  override val isBannerClosed: Boolean
    get() = state.airPollution.isNullOrExpired()
  override val airPollutionNode
    get() = state.airPollutionNode
  override val isVisible
    get() = state.airPollutionIsVisible

  lateinit var settings: NavigationDataSource

  override fun handleAction(action: BaladAction<*>) {
    when (action.type) {
      "ACTION_AIR_POLLUTION_FAILED",
      "ACTION_AIR_POLLUTION_EXPIRED" -> {
        // Failure and expiry clear the node too, so no stale node outlives its pollution data.
        val newState = state.copy(
          airPollution = null,
          airPollutionNode = null
        )
        updateState(newState, 1)
      }
      "ACTION_AIR_POLLUTION_RECEIVED" -> {
        // Receiving fresh pollution leaves the node unchanged, so updateState notifies here only
        // if the new entity is already expired and the old one was not.
        val pollution = action.payload as AirPollutionEntity
        val newState = state.copy(
          airPollution = pollution
        )
        updateState(newState, 1)
      }
      "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
        @Suppress("UNCHECKED_CAST")
        val settingsMap = action.payload as Map<String, Any>
        // A missing or null entry falls through to setVisibility, which treats it as visible.
        val isVisible =
          settingsMap["KEY_MAP_AIR_POLLUTION_VISIBILITY"] as Boolean?
        setVisibility(isVisible)
      }
      "ACTION_SETTING_CHANGED" -> {
        val settingPair = action.payload as Pair<String, Any>
        if (settingPair.first == "KEY_MAP_AIR_POLLUTION_VISIBILITY") {
          // The cast throws ClassCastException if this setting ever carries a non-Boolean value.
          val visible = settingPair.second as Boolean
          setVisibility(visible)
        }
      }
      "ACTION_AIR_POLLUTION_NODE_UPDATE" -> {
        val airPollutionNode = action.payload as AirPollutionNodeEntity?
        val pollution = state.airPollution
        // Without valid pollution the node is always dropped, reported as change 3, and the rest
        // of handleAction is skipped.
        if (pollution.isNullOrExpired()) {
          updateState(state.copy(airPollutionNode = null), 3)
          return
        }

        val isVisible = state.airPollutionIsVisible

        // For example, a non-null node arriving while the layer is hidden is stored as null, which
        // notifies if a node was shown before.
        val node = if (airPollutionNode != null && isVisible) {
          airPollutionNode
        } else {
          null
        }
        val newState = state.copy(
          airPollutionNode = node
        )

        updateState(newState, 1)
      }
    }
  }

  private fun updateState(newState: AirPollutionStoreState, storeChanges: Int) {
    // Both flags are taken before state is replaced, since they compare against the old state.
    val isNullAndWasnt = newState.airPollution.isNullOrExpired() && !state.airPollution.isNullOrExpired()
    val isSameNode = newState.airPollutionNode == state.airPollutionNode
    state = newState
    if (isNullAndWasnt || !isSameNode) {
      notifyChange(storeChanges)
    }
  }

  private fun setVisibility(isVisible: Boolean?) {
    // Null means the setting was never stored, so the layer defaults to visible.
    val newState = state.copy(airPollutionIsVisible = isVisible ?: true)
    state = newState
    notifyChange(4)
  }

}
