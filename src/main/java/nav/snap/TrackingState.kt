package nav.snap

/** Current state of the tracking algorithm */
enum class TrackingState {
    INITIALIZING, UNCERTAIN, TRACKING, COMPLETE, FREE_TRACKING
}
