package voice

/**
 * Announcements that the app makes by itself; each plays the recorded clip named by its value.
 */
enum class SpeechAnnouncementType(val value: String) {
    FASTER_ROUTE_FOUND("faster_route_found");

    val speechAnnouncement: VoiceAnnouncement
        get() = VoiceAnnouncement.builder().id(value).type(value).offline(listOf(value)).build()
}
