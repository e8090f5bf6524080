package voice

import files.ExportTarget

/**
 * One thing to say: its id (an announcement is said once per route), the speech markup for an
 * online voice, the recorded clips for offline use, its type and how far ahead it lies.
 */
class VoiceAnnouncement private constructor(
    val id: String?,
    val ssml: String?,
    val offline: List<String>,
    val type: String?,
    val distance: Double?
) : ExportTarget {
    class Builder {
        private var id: String? = null
        private var ssml: String? = null
        private var offline: List<String> = emptyList()
        private var type: String? = null
        private var distance: Double? = null

        fun id(id: String?) = apply { this.id = id }
        fun ssml(ssml: String?) = apply { this.ssml = ssml }
        fun offline(offline: List<String>?) = apply { this.offline = offline.orEmpty() }
        fun type(type: String?) = apply { this.type = type }
        fun distance(distance: Double?) = apply { this.distance = distance }
        fun build() = VoiceAnnouncement(id, ssml, offline, type, distance)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
