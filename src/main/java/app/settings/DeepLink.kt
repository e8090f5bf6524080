/*
 * Parses the URI path of a deep-link Intent into a command, a target screen and an optional
 * trailing parameter; unrecognized segments become Unknown instead of failing.
 */
package app.settings

import android.content.Intent

class DeepLink(val command: DeepLinkCommand, val target: DeepLinkTarget, private val param: String?) {
    enum class DeepLinkCommand {
        Open, Unknown
    }

    enum class DeepLinkTarget {
        Main, VoiceAssistant, SelectVoiceAssistant, Marker, Map, OfflineMap, Restrictions, Unknown
    }

    companion object {
        // The path is split as /<command>/<target>[/<param>]
        fun fromIntent(intent: Intent?): DeepLink? {
            if (intent != null) {
                try {
                    // The leading slash yields an empty first element, so "/open/map/42" splits
                    // into ["", "open", "map", "42"] and gives Open, Map and param "42".
                    val path = intent.data?.path?.split("/")
                    if (path != null) {
                        val command = if (path[1] == "open")
                            DeepLinkCommand.Open
                        else
                            DeepLinkCommand.Unknown

                        // A path with fewer than three segments, such as "/open", makes this index
                        // throw; the catch below logs it and the method returns null.
                        val key = when (path[2]) {
                            "main" -> DeepLinkTarget.Main
                            "voice-assistant" -> DeepLinkTarget.VoiceAssistant
                            "select-voice-assistant" -> DeepLinkTarget.SelectVoiceAssistant
                            "marker" -> DeepLinkTarget.Marker
                            "map" -> DeepLinkTarget.Map
                            "offline-map" -> DeepLinkTarget.OfflineMap
                            "restrictions" -> DeepLinkTarget.Restrictions
                            else -> DeepLinkTarget.Unknown
                        }
                        return DeepLink(command, key, path.getOrNull(3))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
