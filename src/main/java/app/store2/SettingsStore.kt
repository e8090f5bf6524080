/*
 * Stores all settings as one key-to-value map. For each action it copies the map, applies the
 * change and notifies with a code derived from the affected keys. restrictionParams returns that
 * same map, so each edit starts from the current state.
 */
package app.store2

import android.util.Pair
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.SettingsStoreState
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity

class SettingsStore(dispatcher: StoreDispatcher) : BaseStore(dispatcher, 1500), RestrictionSettingsProvider {

  override val restrictionParams: Map<String, Any?> get() = state.allSettingsMap

  override val restrictionSettings: RestrictionSettingsEntity get() = state.getRestrictionSettings()

  override val filters: ArrayList<String> get() = state.getEnabledPtRouteModes()

  private var state = SettingsStoreState()

  override fun handleAction(baladActions: BaladAction<*>) {
    when (baladActions.type) {
      "ACTION_SETTING_CHANGED" -> {
        val changedSetting = baladActions.payload as Pair<String, Any>
        val settings = restrictionParams.toMutableMap()
        settings[changedSetting.first] = changedSetting.second
        state = state.copy(allSettingsMap = settings)

        // The change code is the key's String hashCode; for example, key "a" gives 97.
        notifyChange(changedSetting.first.hashCode())
      }
      "ACTION_MULTIPLE_SETTINGS_CHANGED" -> {
        val changedSettings = baladActions.payload as List<SettingsEntity<Any>>
        val settings = restrictionParams.toMutableMap()
        // Sums the hashCodes of all changed keys with Int wraparound: keys "a" and "b" give 97 +
        // 98 = 195. An empty list gives 0, and a repeated key is added twice while its later value
        // wins.
        var keyBuilder = 0
        changedSettings.forEach {
          settings[it.key] = it.value
          keyBuilder += it.key.hashCode()
        }
        state = state.copy(allSettingsMap = settings)

        notifyChange(keyBuilder)
      }
      "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
        val loadedSettings = baladActions.payload as Map<String, Any>
        // Replaces the whole map, dropping any key absent from the payload, and reports the fixed
        // code 11.
        state = state.copy(allSettingsMap = loadedSettings)

        notifyChange(11)
      }
      "ACTION_SETTINGS_GET_SOME" -> {
        val someSettings = baladActions.payload as Map<String, Any>
        val settings = restrictionParams.toMutableMap()
        settings.putAll(someSettings)
        state = state.copy(allSettingsMap = settings)

        // Merges without removing any keys and sends one notification per incoming key.
        someSettings.keys.forEach { notifyChange(it.hashCode()) }
      }
    }
  }

}
