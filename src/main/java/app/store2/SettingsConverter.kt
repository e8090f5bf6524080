/*
 * Converts settings between their stored string form and typed SettingsEntity values, keyed by
 * setting name. parseSetting maps each known key to Boolean, Int, String or Set<String>.
 * serializeSetting turns a typed value back into a key and string pair. Unknown keys go to
 * NOT_DEFINED markers rather than throwing.
 */
package app.store2

import logging.Logger
import ir.obredex.domain.entity.settings.SettingsEntity

class SettingsConverter {

  /**
   * toBoolean gives true only for "true" in any letter case, and any other text becomes false.
   * toInt throws NumberFormatException on non-numeric text. For example, "3" for
   * KEY_SELECTED_VOICE_VOLUME yields 3.
   */
  fun parseSetting(key: String, value: String): SettingsEntity<*> {
    val value: Any = when (key) {
      "KEY_MAP_SHOW_FAVORITES",
      "KEY_MAP_SHOW_LIVE_TRAFFIC",
      "KEY_MAP_SHOW_RESTRICTIONS",
      "KEY_MAP_AIR_POLLUTION_VISIBILITY",
      "KEY_PT_ROUTE_WITH_METRO",
      "KEY_PT_ROUTE_WITH_BUS",
      "KEY_PT_ROUTE_WITH_TAXI",
      "KEY_RESTRICTION_ODD_EVEN_AVOIDED",
      "KEY_RESTRICTION_POLLUTION_AVOIDED",
      "KEY_RESTRICTION_DAILY_AVOIDED",
      "KEY_MAP_SCALE_ENABLED",
      "KEY_MAP_ROTATION_ENABLED",
      "KEY_MUTE_VOICE_ON_CALL",
      "KEY_IS_SNAPSHOTS_ENABLED",
      "KEY_IS_SIMULATE_ROUTE" -> value.toBoolean()
      "KEY_SELECTED_VOICE_ID",
      "key_navigation_marker",
      "KEY_SELECTED_VOICE_VOLUME" -> value.toInt()
      "isVoiceMutedKey" -> value.toBoolean()
      "KEY_MAP_NAVIGATION_NIGHT_MODE" -> value
      "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> value.split(",").toSet()
      else -> return SettingsEntity.NOT_DEFINED
    }
    return SettingsEntity(key, value)
  }

  /**
   * Scalar values are written with toString, so a Boolean true becomes "true", which parseSetting
   * reads back. A set such as {"a","b"} becomes "a,b" and splits back into the same set.
   */
  fun serializeSetting(settings: SettingsEntity<*>): Pair<String, String> {
    when (settings.key) {
      "KEY_MAP_SHOW_FAVORITES",
      "KEY_MAP_SHOW_LIVE_TRAFFIC",
      "KEY_MAP_SHOW_RESTRICTIONS",
      "KEY_MAP_AIR_POLLUTION_VISIBILITY",
      "KEY_PT_ROUTE_WITH_BUS",
      "KEY_PT_ROUTE_WITH_METRO",
      "KEY_PT_ROUTE_WITH_TAXI",
      "KEY_RESTRICTION_ODD_EVEN_AVOIDED",
      "KEY_SELECTED_VOICE_ID",
      "key_navigation_marker",
      "KEY_RESTRICTION_POLLUTION_AVOIDED",
      "KEY_RESTRICTION_DAILY_AVOIDED",
      "KEY_MAP_SCALE_ENABLED",
      "KEY_MAP_ROTATION_ENABLED",
      "KEY_MAP_NAVIGATION_NIGHT_MODE",
      "isVoiceMutedKey",
      "KEY_MUTE_VOICE_ON_CALL",
      "KEY_IS_SNAPSHOTS_ENABLED",
      "KEY_IS_SIMULATE_ROUTE",
      "KEY_SELECTED_VOICE_VOLUME" -> {
        return Pair(settings.key, settings.value.toString())
      }
      "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> {
        @Suppress("UNCHECKED_CAST")
        val set = settings.value as Set<String>
        return Pair(settings.key, set.joinToString(","))
      }
      else -> {
        // An unknown key is logged rather than thrown, and the caller gets NOT_DEFINED_KEY as both
        // key and value.
        Logger.e(IllegalArgumentException("can't serialize value. key: ${settings.key} value: ${settings.value}"))
        return Pair(SettingsEntity.NOT_DEFINED_KEY, SettingsEntity.NOT_DEFINED_KEY)
      }
    }
  }

  companion object
}
