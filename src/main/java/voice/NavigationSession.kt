package voice

import com.mapbox.api.directions.v5.models.DirectionsRoute

/**
 * The voice of one navigation: each announcement with an id is said once per route; muting,
 * audio and volume go to the controller.
 */
class NavigationSession(
    private val controller: InstructionController,
    private val requester: InstructionRequester
) {
    private val announcedIds = mutableSetOf<String>()
    private var active = false
    var avoidedFeatures: Set<String> = emptySet()
        private set

    fun announce(announcement: VoiceAnnouncement) {
        // Kinds the user muted (avoidedFeatures) are not said.
        if (announcement.type != null && announcement.type in avoidedFeatures) return
        val id = announcement.id
        if (id != null && !announcedIds.add(id)) return
        controller.play(announcement)
    }

    /** A new route: its announcements may be said again. */
    fun updateRoute(route: DirectionsRoute) {
        announcedIds.clear()
        active = true
    }

    /** Stops what is being said, e.g. when the route it belongs to is left. */
    fun silence() = controller.stop()

    fun setMuted(muted: Boolean) {
        controller.isMuted = muted
        if (muted) controller.stop()
    }

    fun setAudioEnabled(enabled: Boolean) {
        controller.isAudioEnabled = enabled
        if (!enabled) controller.stop()
    }

    fun setVolume(volume: Float) {
        controller.volume = volume
    }

    fun setAvoidedFeatures(features: Set<String>) {
        avoidedFeatures = features
    }

    fun isActive(): Boolean = active
}
