package app.analytics

/**
 * Which screen or control asked for a place's analytics event (the events that also carry its
 * location).
 */
enum class SourceProvider {
    /** The map itself: a tap on a place, a POI or a location (see LayersViewsHandler). */
    Map
}
