package app.analytics

/**
 * Kind of search result item that a click event reports (see SearchBehavior); the code names no
 * kinds yet.
 */
enum class ContentType
