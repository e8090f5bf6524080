package app.analytics

/**
 * Which screen or control asked for a place's analytics event (the events that also carry its
 * location); the code names no sources yet.
 */
enum class SourceProvider
